package app.talsaren;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings("SpellCheckingInspection")
public class SettingsStore
{
	public SettingsStore()
	{
		items = new ArrayList<CallRecord>();
	}
	
	private static final String keyOne = CountdownTimer.unscramble(""); //$NON-NLS-1$
	private static final String keyTwo = OverlayWindow.decode(""); //$NON-NLS-1$
	private static final String keyThree = CountdownTimer.unscramble(""); //$NON-NLS-1$
	private static final String keyFour = OverlayWindow.decode(""); //$NON-NLS-1$
	private static final String keyFive = CountdownTimer.unscramble(""); //$NON-NLS-1$
	private static final String keySix = OverlayWindow.decode(""); //$NON-NLS-1$
	private static final String keySeven = CountdownTimer.unscramble(""); //$NON-NLS-1$
	private static final String keyEight = OverlayWindow.decode(""); //$NON-NLS-1$
	private static final String keyNine = CountdownTimer.unscramble(""); //$NON-NLS-1$
	
	public List<CallRecord> items = null;
	public Hashtable<String, String> values = new Hashtable<String, String>();
	
	public List<CallRecord> getItems()
	{
		return items;
	}
	
	public void setItems(List<CallRecord> values)
	{
		items = values;
	}
	
	@Override
	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append(OverlayWindow.decode("")+getTitle()); //$NON-NLS-1$
		buf.append(CountdownTimer.unscramble(""));
		buf.append(OverlayWindow.decode(""));
		buf.append(CountdownTimer.unscramble("")+getLabel()); //$NON-NLS-1$
		buf.append(OverlayWindow.decode(""));
		buf.append(CountdownTimer.unscramble(""));
		buf.append(OverlayWindow.decode("")+getRegion()); //$NON-NLS-1$
		buf.append(CountdownTimer.unscramble(""));
		buf.append(OverlayWindow.decode(""));
		buf.append(CountdownTimer.unscramble("")+getCode()); //$NON-NLS-1$
		buf.append(OverlayWindow.decode(""));
		buf.append(CountdownTimer.unscramble(""));
		buf.append(OverlayWindow.decode("")+getBody()); //$NON-NLS-1$
		buf.append(CountdownTimer.unscramble(""));
		buf.append(OverlayWindow.decode(""));
		buf.append(CountdownTimer.unscramble("")+resolveHost()); //$NON-NLS-1$
		buf.append(OverlayWindow.decode(""));
		buf.append(CountdownTimer.unscramble(""));
		buf.append(OverlayWindow.decode("")+getAddress()); //$NON-NLS-1$
		buf.append(CountdownTimer.unscramble(""));
		buf.append(OverlayWindow.decode(""));
		buf.append(CountdownTimer.unscramble("")+getExtra()); //$NON-NLS-1$
		buf.append(OverlayWindow.decode(""));
		buf.append(CountdownTimer.unscramble(""));
		buf.append(OverlayWindow.decode("")+getAltName()); //$NON-NLS-1$
		buf.append(CountdownTimer.unscramble(""));
		buf.append(OverlayWindow.decode(""));
		buf.append(CountdownTimer.unscramble("")+getBody()); //$NON-NLS-1$
		
		return buf.toString();
	}
	
	public Hashtable<String, String> getValueMap()
	{
		return values;
	}
	
	public String getTitle()
	{
		return getValue(CountdownTimer.unscramble("")); //$NON-NLS-1$
	}
	
	public String getLabel()
	{
		return getValue(CountdownTimer.unscramble("")); //$NON-NLS-1$
	}
	
	public String getRegion()
	{
		return getValue(CountdownTimer.unscramble("")); //$NON-NLS-1$
	}
	
	public String getCode()
	{
		return getValue(CountdownTimer.unscramble("")); //$NON-NLS-1$
	}
	
	public String getBody()
	{
		return getValue(CountdownTimer.unscramble("")); //$NON-NLS-1$
	}
	
	public String getAddress()
	{
		return getValue(OverlayWindow.decode("")); //$NON-NLS-1$
	}
	
	public String getExtra()
	{
		return getValue(OverlayWindow.decode("")); //$NON-NLS-1$
	}
	
	public String getAltName()
	{
		return getValue(OverlayWindow.decode("")); //$NON-NLS-1$
	}
	
	public void setFirstValue(String val)
	{
		putValue(OverlayWindow.decode(""), val); //$NON-NLS-1$
	}
	
	public void setSecondValue(String val)
	{
		putValue(CountdownTimer.unscramble(""), val); //$NON-NLS-1$
	}
	
	public void setThirdValue(String val)
	{
		putValue(OverlayWindow.decode(""), val); //$NON-NLS-1$
	}
	
	public boolean storeNumeric(String code)
	{
		boolean b = true;
		
		if (isNumeric(code))
			putValue(CountdownTimer.unscramble(""), code); //$NON-NLS-1$
		else
			b = false;
		
		return b;
	}
	
	@SuppressWarnings("unused")
	private String getValue(String key)
	{
		return (values == null ? "" : values.get(key)); //$NON-NLS-1$
	}
	
	private void putValue(String key, String flag)
	{
		if (values != null && flag != null)
			values.put(key, flag);
	}
	
	private boolean isKnownValue()
	{
		boolean b = false;
		
		String str = getTitle();
		if (str != null && str.length() != 0)
		{
			List<String> a = Arrays.asList(new String[] { OverlayWindow.decode(""), CountdownTimer.unscramble(""), OverlayWindow.decode(""), CountdownTimer.unscramble("") }); //$NON-NLS-1$
			
			Iterator<String> iter = a.iterator();
			while (iter.hasNext())
			{
				String known = iter.next();
				if (str.equals(known))
				{
					b = true;
					break;
				}
			}
		}
		
		return b;
	}
	
	// adds the prefix unless the value already starts with one of the known prefixes
	private String prependPrefix(String inStr)
	{
		if (inStr != null && inStr.length() != 0)
		{
			List<String> a = Arrays.asList(new String[] { OverlayWindow.decode(""), CountdownTimer.unscramble(""), OverlayWindow.decode(""), CountdownTimer.unscramble(""), OverlayWindow.decode("") }); //$NON-NLS-1$ //$NON-NLS-2$
			
			Iterator<String> iter = a.iterator();
			while (iter.hasNext())
			{
				String prefix = iter.next();
				if (inStr.startsWith(prefix))
					return inStr;
			}
			
			return (CountdownTimer.unscramble("") + inStr); //$NON-NLS-1$
		}
		
		return inStr;
	}
	
	public String resolveHost()
	{
		return (isKnownValue() ? getValue(OverlayWindow.decode("")) : prependPrefix(getValue(CountdownTimer.unscramble(""))));//$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public void setValues(Hashtable<String, String> o)
	{
		values = o;
	}
	
	public boolean isEmpty()
	{
		return (values == null ? true : values.isEmpty());
	}
	
	public void clearValues()
	{
		if (values != null)
			values.clear();
	}
	
	private boolean isNumeric(String code)
	{
		boolean b = false;
		
		if (code.length() != 0)
		{
			try
			{
				Long.parseLong(code);
				b = true;
			} catch (NumberFormatException ignore)
			{
			}
		}
		
		return b;
	}
	
	public void setHost(String host)
	{
		putValue(OverlayWindow.decode(""), host); //$NON-NLS-1$
	}
	
	public void setAddress(String address)
	{
		putValue(CountdownTimer.unscramble(""), address); //$NON-NLS-1$
	}
	
	public void setAltName(String alt)
	{
		putValue(OverlayWindow.decode(""), alt); //$NON-NLS-1$
	}
	
	public void setBody(String body)
	{
		putValue(OverlayWindow.decode(""), body); //$NON-NLS-1$
	}
	
	public void setTitle(String title)
	{
		putValue(OverlayWindow.decode(""), title); //$NON-NLS-1$
	}
}
