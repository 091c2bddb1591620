package app.talsaren;

import android.content.Context;

import com.pririra.launcher.jsg.JSCallFun;

import java.util.Hashtable;

@SuppressWarnings("SpellCheckingInspection")
public class LocalPrefs 
{
	public LocalPrefs(Context context)
	{
		values = new Hashtable<String, String>();
		this.context = context;
		loaded = loadValues();
		if (!loaded)
			initDefaults();
	}
	
	private Context context;
	private static final String keyOne = StringHolder.xorDecodeAlt(""); //$NON-NLS-1$
	private static final String keyTwo = JSCallFun.decryptString(""); //$NON-NLS-1$
	private boolean loaded;
	
	public boolean isLoaded()
	{
		return loaded;
	}
	
	private Hashtable<String, String> values = null;
	
	@SuppressWarnings("unchecked")
	private boolean loadValues()
	{
		boolean b = false;
		
		clearValues();
		
		StoredTable table = new StoredTable(context, JSCallFun.decryptString("")); //$NON-NLS-1$
		if (!table.exists())
			b = false;
		else
		{
			setValues((Hashtable<String, String>) table.getMap());
			b = true;
		}
		
		return b;
	}
	
	public boolean saveValues()
	{
		StoredTable table = new StoredTable(context, JSCallFun.decryptString("")); //$NON-NLS-1$
		
		return table.save(getValues(), false);
	}
	
	public boolean isReady()
	{
		StoredTable table = new StoredTable(context, StringHolder.xorDecodeAlt(""));
		
		boolean b = false;
		
		if (!table.exists())
			b = true;
		else 
			b = table.isFresh();
		
		return b;
	}
	
	@Override
	public String toString()
	{
		StringBuffer buf = new StringBuffer(""); //$NON-NLS-1$
		buf.append(JSCallFun.decryptString("")); //$NON-NLS-1$
		buf.append(StringHolder.xorDecodeAlt("")); //$NON-NLS-1$
		buf.append(isDefaultValue());
		
		return buf.toString();
	}
	
	public boolean isDefaultValue()
	{
		boolean b = false;
		if (getValue(StringHolder.xorDecodeAlt("")).equalsIgnoreCase(JSCallFun.decryptString("")))  //$NON-NLS-1$ //$NON-NLS-2$
			b = true;
		
		return b;
	}
	
	private String getValue(String key)
	{
		return (values == null ? "" : values.get(key)); //$NON-NLS-1$
	}
	
	@SuppressWarnings("unused")
	private void putValue(String key, String o)
	{
		if (values != null && o != null)
			values.put(key, o);
	}
	
	private void initDefaults()
	{
		if (values != null)
			putValue(StringHolder.xorDecodeAlt(""), JSCallFun.decryptString("")); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public void applyFlag(boolean val)
	{
		if (val)
			putValue(StringHolder.xorDecodeAlt(""), JSCallFun.decryptString(""));  //$NON-NLS-1$ //$NON-NLS-2$
		else
			putValue(StringHolder.xorDecodeAlt(""), JSCallFun.decryptString("")); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	private Hashtable<String, String> getValues()
	{
		return values;
	}
	
	private void setValues(Hashtable<String, String> values)
	{
		if (this.values != null)
			this.values = values;
	}
	
	public void clearValues()
	{
		if (values != null)
			values.clear();
	}
}
