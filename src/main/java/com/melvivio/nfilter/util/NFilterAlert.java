/*
 * Shows two kinds of alert dialog for an activity, with texts looked up in a config map under keys
 * built by decodeString. defaultCreate shows an info dialog whose positive button only closes it
 * and whose negative button finishes the activity. wifiCreate inflates a layout named by the map
 * and shows a toggle seeded from NFilterDataBase; its positive button saves the toggle state and,
 * when it is on, asks NFilterConnectivityManager for a config map and shows defaultCreate with any
 * map returned. The context passed in must be an Activity, since the constructor casts it.
 */
package com.melvivio.nfilter.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ToggleButton;

import java.util.Map;

public class NFilterAlert {

	private Context context = null;
	private Activity activity = null;
	private String packageName =null;
	private View view = null;
	/**
	 * Toggle state shared by the toggle's click listener and wifiCreate's positive button; stays
	 * false unless the database read succeeds or the user taps.
	 */
	boolean checked = false;
	private static final short encodedData[] = { 96, 57, -80, 13, 3068, 3053, 3077, 3064, 3059, 3071, 6026, -11434, 17565, 9543, -17910, 17910, 6342, 3080, 3069, 3063, 3059, 3077, 3053, 3071, 3070, 3055, 3077, 3060, 3067, 3136, 3065,
			3074, 3073, 3064, 3055, 3073, 3053, 3064, 3087, 3045, 3071, 3074, 3066, 3061, 3073, 3077, 3055, 3074, 3073, 3077, 3042, 3076, 3060, 3067, 3109, 3071, 3079, 3070, 3048, 3112, 3071, 3070, 3074, 3052, 3066, 3084, 3060,
			3068 };
	private static int seed = 244;
	
	public NFilterAlert(Context context, String packageName) {
		super();
		this.context = context;
		// Throws ClassCastException when context is not an Activity.
		this.activity = (Activity) context;
		 this.packageName= packageName;
	}

	public void defaultCreate(Map<String, String> configMap) {
		String titleText = configMap.get(NFilterAlert.decodeString(41,10,17));
		String positiveText = configMap.get(NFilterAlert.decodeString(encodedData[1],encodedData[3],encodedData[3] - 1 ));
		String negativeText = configMap.get(NFilterAlert.decodeString(0,9,0));
		String setText = configMap.get(NFilterAlert.decodeString(encodedData[1] + 1 ,encodedData[1] + 1 & 12,(encodedData[1] + 1 & 12) + 2));

		AlertDialog.Builder builder = new AlertDialog.Builder(this.context);

		builder.setIcon(android.R.drawable.ic_dialog_info).setTitle(titleText).setMessage(setText).setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
			@Override
			public void onClick( DialogInterface dialog, int which ) {
			}
		}).setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
			@Override
			public void onClick( DialogInterface dialog, int whichButton ) {
				activity.finish();
			}
		}).show();
	}

	public void wifiCreate(Map<String, String> configMap) {
		// The map value must be a decimal layout resource id; a missing key makes parseInt(null)
		// throw NumberFormatException.
		int layoutId = Integer.parseInt(configMap.get(NFilterAlert.decodeString(45 ,7,9)));//45
		Integer.parseInt(configMap.get(NFilterAlert.decodeString(seed & 0x3f ,9,19)));
		
		String titleText = configMap.get(NFilterAlert.decodeString(41,10,17));
		String positiveText = configMap.get(NFilterAlert.decodeString(encodedData[1],encodedData[3],encodedData[3] - 1 ));
		String negativeText = configMap.get(NFilterAlert.decodeString(0,9,0));
		String setText = configMap.get(NFilterAlert.decodeString(encodedData[1] + 1 ,encodedData[1] + 1 & 12,(encodedData[1] + 1 & 12) + 2));

		this.view = this.activity.getLayoutInflater().inflate(layoutId, null);
		
		try {
			// On any failure reading the stored value, checked keeps its previous value and the
			// error is logged.
			this.checked = new NFilterDataBase(context).getFileValue();
		} catch(Exception e) {
			NFilterLOG.i(NFilterAlert.decodeString(encodedData[3],0,20), new StringBuilder(NFilterAlert.decodeString(6,7,53929)).append(e).toString());
		}
		
		// Resolves a view id by name and type within the given package, so the inflated layout
		// must contain a ToggleButton with that id.
		final ToggleButton toggle = (ToggleButton) this.view.findViewById(this.activity.getResources().getIdentifier(NFilterAlert.decodeString(27,0,11), NFilterAlert.decodeString(5,encodedData[3],encodedData[3] >>> 1),  this.packageName));
		toggle.setChecked( this.checked );
		   toggle.setOnClickListener(new View.OnClickListener() 
		      {
		              public void onClick(View v) 
		              {
		            	  // Written on every tap so the positive button saves the latest state.
		            	  checked = ((ToggleButton) v).isChecked();
		                   ((ToggleButton) v).setChecked( checked );
		              }
		      });
	
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
		builder.setIcon(android.R.drawable.ic_dialog_info).setTitle(titleText).setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
			@Override
			public void onClick( DialogInterface dialog, int which ) {
				NFilterDataBase db = new NFilterDataBase(context);
				// Saved before it is acted on, so an off choice is stored as well.
				db.setFileValue(checked);
				
				if (checked) {
					NFilterConnectivityManager nManager = new NFilterConnectivityManager();
					Map<String, String> configMap = nManager.wifiConnectivity(context);

					if (configMap != null) {
						// The follow-up dialog runs on this same object, so its negative button
						// finishes the same activity.
						defaultCreate(configMap);
					}
				} else {
					return;
				}
			}
		}).setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
			@Override
			public void onClick( DialogInterface dialog, int whichButton ) {
			}
		}).setView(this.view).show();


	}
	
	 /**
	  * Builds 15 - lengthOffset chars and interns them: the first is charBase + 99, and each next
	  * one is the previous plus 3066 minus the next short, read from index start + 4 onward;
	  * lengthOffset 10, for example, gives 5 chars from 4 table entries.
	  */
	 private static String decodeString( int start, int lengthOffset, int charBase ) {
	        int value = charBase + 99;
	        short[] data = NFilterAlert.encodedData;
	        int first = start + 4;
	        int pos = 0;
	        int length = 15 - lengthOffset;
	        char[] out = new char[length];
	        int index;

	        if( data == null ) {
	              index = first;
	              index++;
	              value = -first + value + 3066;
	        } else {
	              index = first;
	        }
	       
	        while( true ) {
	           int next = pos + 1;
	           out[pos] = (char) value;
	           if( next == length ) {
	              return new String(out).intern();
	           }
	           short step = data[index];
	           pos = next;
	           index++;
	           value = -step + value + 3066;
	        }
	     }
}
