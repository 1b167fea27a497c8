/*
 * A preference row whose view is a fixed layout resource; both constructors only forward to
 * Preference, so XML attributes behave as for a plain preference.
 */
package com.ixroza.snowfall;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class AppLovinPrefs extends Preference
{

public AppLovinPrefs(Context context)
{
	super(context,null);
	
}

public AppLovinPrefs(Context context, AttributeSet attrs)
{
	super(context, attrs);
	
}
	
@Override
protected View onCreateView(ViewGroup parent)
{
	
	LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	// A null root means the parent's layout params are not applied to the inflated view.
	return li.inflate(R.layout.applovin,null);
}

}
