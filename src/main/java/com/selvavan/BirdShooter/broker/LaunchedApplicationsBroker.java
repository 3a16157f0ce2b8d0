/*
 * Moves application listings between a remote JSON feed and the local LaunchedApplication table.
 * getAllAppInfo reads the cached rows through StudyAppSqliteDatabase. getAllApplicationData
 * fetches the feed, builds one ApplicationInformation per numbered entry and downloads each
 * entry's logo bytes. It then replaces the whole table with the new rows and returns them wrapped
 * in AllApplicationsList, or returns null when any step throws. All network and database work runs
 * synchronously on the calling thread.
 */
package com.selvavan.BirdShooter.broker;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.selvavan.BirdShooter.helper.StudyAppSqliteDatabase;
import com.selvavan.BirdShooter.services.AllApplicationsList;
import com.selvavan.BirdShooter.services.ApplicationInformation;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONException;
import org.json.JSONObject;

public class LaunchedApplicationsBroker {
	
	Context appContext;

	
	public LaunchedApplicationsBroker(Context context) {
		this.appContext=context;
	}
	
	
	public List<ApplicationInformation> getAllAppInfo()
	{
		
		
		// A new helper is made for each call; getAllApplications closes the database itself, so
		// nothing stays open afterwards.
		StudyAppSqliteDatabase database = new StudyAppSqliteDatabase(appContext);
		
		return database.getAllApplications();
		
	}
	
	public AllApplicationsList getAllApplicationData() {

		System.out.println("in GetApplicationDataService...AllApplicationsList....................");

		InputStream inputStream = null;
		String jsonStr = "";
		AllApplicationsList totalAppList=null;

		try {
			// Server request
			HttpClient httpclient = new DefaultHttpClient();

			HttpResponse httpResponse = httpclient.execute(new HttpGet("http://www.apps.example/listapps.php"));
			
			// Reading data
			HttpEntity httpEntity = httpResponse.getEntity();
			// The raw response body is read fully into text before any parsing.
			inputStream = httpEntity.getContent();
			
			if(inputStream!=null)
			{
				jsonStr = convertStreamToString(inputStream);
				inputStream.close();

				if (jsonStr != null) {
					
					totalAppList = new AllApplicationsList();
					
					List<ApplicationInformation> appLst = new ArrayList<ApplicationInformation>();
					
					try {
						JSONObject  jsonObj = new JSONObject(jsonStr);  
						
				        // looping through all applications
				        int applicationCount=jsonObj.length()-1;   
				       
				          
				        // Entries are keyed "0", "1" and so on, and the count is the object's key
				        // total minus one, so one key is never read as an application. With 4 keys
				        // the loop reads "0", "1" and "2". A missing key or field throws
				        // JSONException, which discards the whole result.
				        for (int appIndex = 0; appIndex < applicationCount; appIndex++) {
				        	JSONObject currJsonObj =  jsonObj.getJSONObject(String.valueOf(appIndex));
				        	ApplicationInformation currAppInfo = new ApplicationInformation();
				        	// The id arrives as a string and is parsed here. A non-numeric id
				        	// throws NumberFormatException, which the outer handler catches, and
				        	// the method returns null.
				        	currAppInfo.setId(Integer.parseInt(currJsonObj.getString("id")));
				        	currAppInfo.setName(currJsonObj.getString("name"));
				        	currAppInfo.setLogo_path(currJsonObj.getString("logopath"));
				        	currAppInfo.setGoogle_play_url(currJsonObj.getString("url"));
				        	
				        	currAppInfo.setPublished(currJsonObj.getInt("ispublish"));
				        	
				        	currAppInfo.setDesc(currJsonObj.getString("desc"));
				        	
				        	appLst.add(currAppInfo);
				        	
				        }
				        
				        totalAppList.setAppLst(appLst);
						
				        if(appLst!=null && appLst.size()>0)
				        {
				        	InputStream is1 = null;
				        	int current1 = 0; 

				        	for(int appCnt=0;appCnt<appLst.size();appCnt++)
				        	{
				        		String fileName=appLst.get(appCnt).getLogo_path().replace('\\', ' ');

				        		fileName = fileName.replaceAll("\\s","");
				        
				        		URL url1 = new URL(fileName);

				        		// Each logo is downloaded in full, one byte per read from the
				        		// buffered stream, and the 1500-byte buffer grows as needed. Any
				        		// failed download ends the method before the table is touched.
				        		is1 = url1.openConnection().getInputStream();
				        		BufferedInputStream bis1 = new BufferedInputStream(is1);
				        		ByteArrayBuffer baf1 = new ByteArrayBuffer(1500);
				           
				        		while ((current1 = bis1.read()) != -1) 
                                {
				        			baf1.append(current1);
                                }
				        		bis1.close();
				             
				        		appLst.get(appCnt).setLogo_path_image(baf1.toByteArray());
				        		
				        	}
				        	
				        	
				        }
						
				  // The table is cleared and refilled only when at least one app was parsed, so an
				  // empty feed keeps the old cache.
				  if(appLst!=null && appLst.size()>0)
				  {
					  StudyAppSqliteDatabase database = new StudyAppSqliteDatabase(appContext);
					  
					  SQLiteDatabase db=database.getDatabase();
				    	
				      db.delete("LaunchedApplication", null, null);
			    	
				      for (ApplicationInformation applicationInformation : appLst) {
						
					    String sql = "INSERT INTO LaunchedApplication (id,name,logopath,logoimage,url,ispublished,desc) "
				    			+ "VALUES(?,?,?,?,?,?,?)";
					    
					    System.out.println(sql);
			    	
					    // One statement is compiled per row, and placeholders 1 to 7 follow the
					    // column order in the INSERT. bindString and bindBlob reject null, so an
					    // entry missing any of those values throws and the method returns null.
					    SQLiteStatement insertStmt = db.compileStatement(sql);
					
					    insertStmt.clearBindings();  
					    insertStmt.bindLong(1, applicationInformation.getId());  
					    insertStmt.bindString(2, applicationInformation.getName());
					    insertStmt.bindString(3, applicationInformation.getLogo_path());
					    insertStmt.bindBlob(4, applicationInformation.getLogo_path_image());
					    insertStmt.bindString(5, applicationInformation.getGoogle_play_url());
					    insertStmt.bindLong(6, applicationInformation.isPublished());  
					    insertStmt.bindString(7, applicationInformation.getDesc());
							
			    	
					    insertStmt.executeInsert();
					    insertStmt.close();
			    	
						
					}
				      database.close();
			    	
				  }
				        
				        
					} catch (JSONException e) {
						e.printStackTrace();
						totalAppList = null;
					}
					
				}
				
			}

		} catch (Exception e) {
			// Every network, URL, I/O and database failure ends up here, and the method returns
			// null.
			Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
			totalAppList = null;
		}

		return totalAppList;


	}
	
	/**
	 * Reads the text line by line and re-appends "\n", so a final line without a newline gains
	 * one. An IOException is only printed, leaving the text read so far, and the stream is always
	 * closed.
	 */
	private static String convertStreamToString(InputStream is) {
	  

		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();

		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return sb.toString();
	
	}  

}
