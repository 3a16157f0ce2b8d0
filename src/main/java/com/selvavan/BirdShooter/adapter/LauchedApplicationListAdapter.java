/*
 * Fills a list with one row per ApplicationInformation, showing its description, name and logo,
 * and opens that entry's store URL when any of those three views is tapped. getView inflates the
 * row layout only when no recycled view is given, keeps the child views in a ViewHolder stored as
 * the row's tag, and then rebinds text, image and click listeners for the current position.
 * goToAppLink turns a position back into its entry and fires a view intent through the context
 * given to the constructor.
 */
package com.selvavan.BirdShooter.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvavan.BirdShooter.services.ApplicationInformation;
import com.selvavan.birdshoot.R;

import java.io.ByteArrayInputStream;
import java.util.List;

public class LauchedApplicationListAdapter extends BaseAdapter {
	
	/**
	 * Used both to inflate rows and to start the view intent, so it must be able to start
	 * activities; LaunchedApplicationList passes itself.
	 */
	Context appContext;
	/**
	 * Held by reference; getCount, getItem and every click read it directly, so positions always
	 * refer to this list's current order.
	 */
	List<ApplicationInformation> launchedAppDtls;
	
	public LauchedApplicationListAdapter(Context mAppContext,
			List<ApplicationInformation> mlaunchedAppDtls) {
		
		this.appContext=mAppContext;
		this.launchedAppDtls=mlaunchedAppDtls;
	}



	@Override
	public int getCount() {
		
		return launchedAppDtls.size(); 
	}

	@Override
	public Object getItem(int position) {
		
		return launchedAppDtls.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id stays stable only while the list order does not
		// change.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        ViewHolder holder;

        // A recycled row already carries its ViewHolder in its tag, so only a fresh row needs
        // inflating and view lookups.
        if (convertView == null) {
            LayoutInflater inflater = 
                (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.launchedappitemdtls, parent, false);
            holder = new ViewHolder();
            holder.description = convertView.findViewById(R.id.appDesc);
            holder.textViewName = convertView.findViewById(R.id.appName);
            holder.imageviewLogopath = convertView.findViewById(R.id.appLogo);
            convertView.setTag(holder);
        }
        else {
            // Get the ViewHolder back to get fast access to the TextView
            // and the ImageView.
            holder = (ViewHolder) convertView.getTag();
        }
        
        if(holder.description!=null)
        {
        	holder.description.setText(String.valueOf(launchedAppDtls.get(position).getDesc()));
        	// Listeners are replaced on every bind, so a recycled row opens the link for its new
        	// position, not the one it was first built for.
        	holder.description.setOnClickListener(new View.OnClickListener()
        		{

					@Override
					public void onClick(View view) {
						goToAppLink(position);
					}	
        		});
        }
        
        if(holder.textViewName!=null)
        {
        	holder.textViewName.setText(launchedAppDtls.get(position).getName());
        	holder.textViewName.setOnClickListener(new View.OnClickListener()
    		{
				@Override
				public void onClick(View view) {
					goToAppLink(position);
				}
    		});
        }
        
        Bitmap theImage = null;
        
        if(launchedAppDtls!=null)
        {
        	// The logo bytes are decoded again on every bind. decodeStream returns null for bytes
        	// it cannot read, and setImageBitmap(null) then clears any image left over from a
        	// recycled row.
        	ByteArrayInputStream imageStream = new ByteArrayInputStream(launchedAppDtls.get(position).getLogo_path_image());

			theImage = BitmapFactory.decodeStream(imageStream);
        }
        
        
        if(holder.imageviewLogopath!=null)
        {
        	holder.imageviewLogopath.setImageBitmap(theImage);
        	holder.imageviewLogopath.setOnClickListener(new View.OnClickListener()
    		{
				@Override
				public void onClick(View view) {
					goToAppLink(position);
				}
    		});
        }
		
		return convertView;
	}
	
	private void goToAppLink(int position) {
		ApplicationInformation selectedAppInfo=null;
		if(launchedAppDtls!=null)
		{
			selectedAppInfo = launchedAppDtls.get(position);
		}
		
		 if(selectedAppInfo !=null && appContext !=null)
		 {
			 // The stored URL is parsed as it is; ACTION_VIEW lets the system choose whichever app
			 // handles that link.
			 Intent webIntent=new Intent(Intent.ACTION_VIEW,Uri.parse(selectedAppInfo.getGoogle_play_url()));
			 appContext.startActivity(webIntent);
		 }
	}
	
	/**
	 * Child views are found once per inflated row. Any of them stays null if the layout lacks that
	 * id, which is why getView checks each one before use.
	 */
	public static class ViewHolder {
        public TextView textViewName;
        public TextView description;
        public ImageView imageviewLogopath;
    }

}
