/*
 * Sets up and re-sizes the header area of a keypad screen whose layout is already inflated in an
 * Activity. It finds views by resource name and applies caller-set colors, text sizes, logos, a
 * title and button images. It then sets margins and sizes for the current screen class and
 * orientation. Callers fill the protected configuration fields first, then call init once to bind
 * the views, then call one of the orientation methods; those methods use views that only init
 * assigns. Resource names, log text and separators come from decodeString, which rebuilds them
 * from one shared short table. The helpers layoutEditText, layoutOkButton and layoutCancelButton
 * read the editTextParam, okButtonParam and cancelButtonParam strings; setDefaultButtonParams and
 * the xlarge methods fill the button strings when callers leave them empty.
 */
package com.melvivio.nfilter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;
import com.melvivio.nfilter.util.StringMisc;

import java.lang.reflect.Method;

/**
 * Holds no views until init runs. Every view field is found with findViewById in the Activity
 * given to the constructor, so that Activity's content must already hold the looked-up ids, or the
 * later casts and calls fail with a NullPointerException.
 */
public class NFilterSerialNumTopLayout {

	/**
	 * Main entry field. It is shown only when neither a custom nor a serial-number EditText layout
	 * is chosen in init, yet the orientation methods always lay it out through layoutEditText.
	 */
	protected EditText _editText;
	/**
	 * Set once by the constructor. It is the source of resources, system services and every
	 * findViewById lookup.
	 */
	private Activity activity = null;
	/**
	 * Package passed to every getIdentifier call, so each resource name is resolved in this
	 * package.
	 */
	private String packageName = "";
	
	/**
	 * Second entry field. init finds and shows it only when isIDCardNum is true, and the layout
	 * methods give it margins that mirror those of _editText.
	 */
	protected EditText _editText2 = null;
	
	/**
	 * Bound in init. Their margins, and optionally their dp sizes, are set by layoutOkButton and
	 * layoutCancelButton.
	 */
	protected ImageButton _ok_btn = null;
	protected ImageButton _cancel_btn = null;
	
	protected TextView _tv_desc = null;			// ★사용자가 지정한 Text 표시 TextView
	protected String descColor = null;			// Text 색상 저장 변수
	protected int descSize = 0;					// Text Size 저장 변수
	/**
	 * Unit passed to setTextSize together with descSize, so descSize is read in this unit. The
	 * default 0 equals TypedValue.COMPLEX_UNIT_PX, so sizes count as pixels unless a caller sets
	 * another unit.
	 */
	protected int descType = 0;
	
	protected TextView _tv_desc_second = null;
	/**
	 * Second description line. When it is null or empty, init never looks up its TextView and
	 * _tv_desc_second stays null, which is why every layout method checks that field for null
	 * first.
	 */
	protected String descSecond = null;
	protected String descSecondColor = null;
	/**
	 * Applied with COMPLEX_UNIT_PX, so it counts in pixels; 0 keeps the size from the layout.
	 */
	protected int descSecondSize = 0;
	
	protected TextView _tv_descSecond = null;
	/**
	 * When it is non-empty, init shows it in a title TextView and centers the logo layout's
	 * content.
	 */
	protected String title = null;
	
	/**
	 * Container views bound once in init. The innerLayout null check at the top of init is what
	 * keeps its body from running a second time.
	 */
	private RelativeLayout rootLayout = null;
	private LinearLayout bottomLayout = null;
	private LinearLayout headerLayout = null;
	private LinearLayout innerLayout = null;
	private LinearLayout buttonLayout = null;
	private LinearLayout logoLayout = null;
	
	/**
	 * Row that holds the buttons; its top margin is the value setDescLayoutTopMargin changes.
	 */
	private LinearLayout buttonRowLayout = null;
	
	/**
	 * Switches init and the layout methods to the two-field form: _editText and _editText2 with
	 * logoImage shown between them.
	 */
	protected boolean isIDCardNum = false; // 주민등록번호와 같은 형식의 데이터 보안
	/**
	 * Only found and shown when isIDCardNum is true. The layout methods read its LayoutParams only
	 * in that case.
	 */
	private ImageView logoImage = null; // 하이픈을 나타낼 이미지
	
	/**
	 * When true, the orientation methods skip all margin and size work and only change visibility,
	 * orientation or gravity.
	 */
	protected boolean isCustomDisplay = false; // 사용자 Custom 설정 여부 셋팅 
	/**
	 * Parsed with Color.parseColor, so a value that is not a color string throws
	 * IllegalArgumentException from init.
	 */
	protected String bgColor = null;			 // Background Color 저장변수
	/**
	 * One string of up to five fields split on a one-character separator: logo drawable name, logo
	 * top and bottom margin, extra layout color, OK image name, cancel image name.
	 */
	protected String customLogoInfo = null;			 // Custom Logo Layout 저장변수
	/**
	 * Used only when customLogoInfo is empty. It shows an alternative logo layout instead of
	 * logoLayout, and fixLogoHeight leaves the logo height alone.
	 */
	protected boolean isCustomLogoLayout = false;	
	/**
	 * Swaps the left and right margins that the layout methods give the OK and cancel buttons.
	 */
	protected boolean isOkCancelChange = false;	 // 확인/취소 버튼 변경 
	/**
	 * With isCustomLogoLayout, shows nfLogo in the custom logo ImageView when the bitmap is not
	 * null.
	 */
	protected boolean isDynamicCustomLogoLayout = false;
	
	protected Bitmap nfLogo = null;

	/**
	 * Filled by init in one of the two custom-layout branches. Its length equals the chosen layout
	 * count, and any field that was not found stays a null entry.
	 */
	protected EditText[] customEditText = null; 	// 다중배열 수신 변수
	
	/**
	 * Passed to the one-argument setTextSize, which reads it as scaled sp; 0 leaves the text size
	 * from the layout.
	 */
	protected int editViewSize = 0; 				// editView Size 저장변수
	/**
	 * Pixel height that layoutEditText applies in preference to its height argument, unless
	 * editTextParam is set.
	 */
	protected int editViewHeight = 0;
	/**
	 * Gravity.LEFT is the "unchanged" marker; any other value is applied to the entry fields.
	 */
	protected int gravity = Gravity.LEFT;
	
	/**
	 * Name of a child layout whose EditTexts are named this name plus a suffix plus an index from
	 * 0 to customEditViewLayoutCount - 1.
	 */
	protected String customEditViewLayoutName = ""; // Custom EditView Layout 저장 변수
	protected int customEditViewLayoutCount = 0; // Custom EditView Layout count 저장 변수
	
	protected String serialNumberEditViewLayoutName = ""; // Custom EditView Layout 저장 변수
	/**
	 * Number of fields to pick from serialNumberEditViewLayoutInput. That array must hold at least
	 * this many entries.
	 */
	protected int serialNumberEditViewLayoutCount = 0; // Custom EditView Layout count 저장 변수
	/**
	 * One-based field numbers. init subtracts 1 to build each resource name, so {1, 3} selects the
	 * fields with index 0 and 2.
	 */
	protected int[] serialNumberEditViewLayoutInput = null;

	/**
	 * When false, the entry fields cannot take focus and use TYPE_NULL input. When true, they can
	 * take focus but the soft keyboard is hidden again on each touch.
	 */
	protected boolean focusable = false;

	/**
	 * Tag of the header layout, read in init; the small-screen layout methods do their extra
	 * tuning only when it matches one decoded value.
	 */
	private String tagValue = "";
	
    /**
     * Shared table read by decodeString. Each call walks its own slice, so inserting, removing or
     * reordering entries changes every string built from it.
     */
    private final static short[] encodedChars = { 70, 107, 114, 47, -1852, -1853, -1880, -1846, -1873, -1851, -1852, -1871, -1847,
            -1875, -1867, -1852, -1846, -1864, -1878, -1858, -1861, -1855, -1858, -1846, -1873, -1863, -1852, -1868,
            -1852, -1853, -1865, -1861, -1874, -1844, -1856, -1863, -1865, -1852, -1853, -1880, -1846, -1873, -1851,
            -1852, -1871, -1847, -1875, -1867, -1852, -1846, -1873, -1863, -1852, -1868, -1844, -1870, -1864, -1848,
            -1866, -1858, -1852, -1853, -1880, -1846, -1873, -1851, -1852, -1871, -1847, -1875, -1867, -1852, -1846,
            -1881, -1855, -1861, -1843, -1873, -1849, -1884, -1850, -1866, -1859, -1852, -1853, -1880, -1846, -1873,
            -1851, -1852, -1871, -1847, -1875, -1867, -1852, -1846, -1866, -1859, -1865, -1871, -1828, -1877, -1879,
            -1856, -1852, -1853, -1875, -1867, -1852, -1846, -1865, -1871, -1865, -1839, -1873, -1853, -1861, -1874,
            -1855, -1852, -1853, -1880, -1846, -1873, -1851, -1852, -1871, -1847, -1875, -1867, -1852, -1846, -1873,
            -1863, -1852, -1868, -1852, -1853, -1880, -1846, -1873, -1851, -1852, -1871, -1847, -1875, -1867, -1852,
            -1846, -1862, -1862, -1877, -1849, -1873, -1847, -1871, -1865, -1865, -1855, -1871, -1874, -1843, -1882,
            -1838, -1861, -1870, -1853, -1890, -1873, -1849, -1862, -1867, -1818, -1911, -1859, -1860, -1855, -1859,
            -1830, -1877, -1877, -1843, -1872, -1783, -1890, -1830, -1852, -1853, -1875, -1867, -1852, -1846, -1865,
            -1871, -1865, -1839, -1879, -1851, -1858, -1861, -1872, -1852, -1853, -1872, -1854, -1880, -1834, -1879,
            -1857, -1868, -1836, -1880, -1846, -1873, -1851, -1852, -1871, -1801, -1852, -1853, -1870, -1855, -1859,
            -1858, -1877, -1846, -1855, -1863, -1859, -1877, -1852, -1895, -1863, -1868, -1845, -1873, -1824, -1899,
            -1852, -1835, -1887, -1861, -1824, -1881, -1884, -1850, -1866, -1859, -1852, -1853, -1880, -1846, -1873,
            -1851, -1852, -1871, -1847, -1875, -1867, -1852, -1846, -1865, -1861, -1874, -1844, -1852, -1853, -1875,
            -1867, -1852, -1846, -1864, -1878, -1858, -1861, -1855, -1858, -1846, -1866, -1859, -1865, -1871, -1862,
            -1847, -1856, -1878, -1863, -1852, -1868, -1822, -1897, -1852, -1869, -1795, -1922, -1853, -1869, -1853,
            -1873, -1848, -1788, -1890, -1860, -1830, -1852, -1895, -1863, -1868, -1845, -1873, -1824, -1899, -1852,
            -1783, -1939, -1859, -1834, -1887, -1861, -1834, -1879, -1856, -1878, -1781, -1861, -1863, -1852, -1868,
            -1822, -1897, -1852, -1869, -1840, -1818, -1904, -1799, -1890, -1860, -1830, -1863, -1852, -1868, -1822,
            -1897, -1852, -1869, -1840, -1819, -1903, -1799, -1890, -1860, -1830, -1878, -1858, -1861, -1855, -1858,
            -1820, -1891, -1865, -1871, -1830, -1879, -1856, -1878, -1817, -1881, -1884, -1850, -1866, -1859, -1811,
            -1904, -1866, -1853, -1866, -1776, -1890, -1860, -1860, -1830, -1933, -1857, -1790, -1860, -1852, -1853,
            -1880, -1846, -1873, -1851, -1852, -1871, -1847, -1875, -1867, -1852, -1846, -1876, -1856, -1852, -1858,
            -1873, -1849, -1862, -1867, -1847, -1873, -1849, -1884, -1850, -1866, -1859, -1852, -1895, -1863, -1868,
            -1845, -1873, -1829, -1878, -1873, -1851, -1852, -1871, -1847, -1843, -1899, -1852, -1835, -1887, -1861,
            -1824, -1881, -1884, -1850, -1866, -1859, -1776, -1933, -1865, -1855, -1871, -1784, -1861, -1945, -1853,
            -1852, -1863, -1865, -1850, -1846, -1875, -1811, -1910, -1858, -1861, -1855, -1858, -1834, -1878, -1867,
            -1853, -1858, -1877, -1849, -1866, -1859, -1815, -1894, -1877, -1849, -1866, -1859, -1827, -1894, -1849,
            -1861, -1826, -1890, -1871, -1860, -1850, -1859, -1862, -1868, -1785, -1933, -1870, -1777, -1929, -1879,
            -1845, -1870, -1861, -1867, -1858, -1859, -1869, -1859, -1866, -1852, -1895, -1863, -1868, -1845, -1873,
            -1829, -1878, -1873, -1851, -1852, -1871, -1830, -1899, -1852, -1835, -1887, -1861, -1824, -1881, -1884,
            -1850, -1866, -1859, -1856, -1819, -1911, -1859, -1860, -1855, -1859, -1830, -1877, -1877, -1843, -1872,
            -1783, -1890, -1830, -1861, -1874, -1844, -1844, -1882, -1877, -1839, -1791, -1890, -1860, -1860, -1830,
            -1852, -1895, -1863, -1868, -1845, -1873, -1829, -1878, -1873, -1851, -1852, -1871, -1836, -1887, -1861,
            -1824, -1881, -1884, -1850, -1866, -1859, -1776, -1933, -1865, -1855, -1871, -1878, -1858, -1861, -1855,
            -1858, -1820, -1891, -1865, -1871, -1830, -1879, -1856, -1878, -1817, -1881, -1884, -1850, -1866, -1859,
            -1811, -1904, -1866, -1853, -1866, -1776, -1890, -1860, -1860, -1830, -1929, -1867, -1867, -1846, -1791,
            -1860, -1873, -1850, -1874, -1857, -1854, -1855, -1806, -1933, -1846, -1855, -1863, -1858, -1875, -1790,
            -1883, -1891, -1865, -1871, -1828, -1877, -1879, -1856, -1852, -1853, -1880, -1846, -1873, -1851, -1852,
            -1871, -1847, -1875, -1867, -1852, -1846, -1866, -1859, -1865, -1871, -1828, -1877, -1879, -1856, -1839,
            -1813, -1862, -1869, -1848, -1878, -1858, -1842, -1861, -1870, -1853, -1791, -1944, -1858, -1863, -1844,
            -1817, -1834, -1859, -1863, -1862, -1841, -1868, -1871, -1852, -1895, -1863, -1868, -1845, -1873, -1813,
            -1897, -1853, -1877, -1830, -1887, -1861, -1824, -1881, -1884, -1850, -1866, -1859, -1776, -1933, -1865,
            -1855, -1871, -1878, -1858, -1861, -1855, -1858, -1820, -1891, -1865, -1871, -1830, -1879, -1856, -1878,
            -1817, -1881, -1884, -1850, -1866, -1859, -1822, -1879, -1872, -1852, -1791, -1890, -1860, -1860, -1830,
            -1863, -1852, -1868, -1826, -1880, -1877, -1849, -1862, -1865, -1782, -1900, -1885, -1878, -1777, -1938,
            -1861, -1865, -1776, -1926, -1863, -1860, -1869, -1782, -1928, -1861, -1861, -1863, -1865, -1851, -1859,
            -1806, -1865, -1857, -1858, -1868, -1854, -1859, -1852, -1853, -1880, -1846, -1873, -1851, -1852, -1871,
            -1847, -1875, -1867, -1852, -1846, -1864, -1858, -1873, -1849, -1862, -1867, -1852, -1853, -1880, -1846,
            -1873, -1851, -1852, -1871, -1847, -1875, -1867, -1852, -1846, -1873, -1863, -1852, -1868, -1844, -1881,
            -1849, -1871, -1852, -1853, -1852, -1853, -1880, -1846, -1873, -1851, -1852, -1871, -1847, -1875, -1867,
            -1852, -1846, -1876, -1856, -1878, -1858, -1861, -1855, -1858, -1827, -1895, -1852, -1830, -1897, -1852,
            -1869, -1781, -1890, -1860, -1830, -1859, -1865, -1871, -1828, -1877, -1879, -1856, -1824, -1877, -1877,
            -1843, -1872, -1783, -1890, -1830, -1852, -1853, -1863, -1865, -1852, -1866, -1859, -1865, -1871, -1839,
            -1881, -1845, -1879, -1856, 1304, -1852, -1853, -1880, -1846, -1873, -1851, -1852, -1871, -1847, -1875,
            -1867, -1852, -1846, -1881, -1855, -1861, -1843, -1877, -1845, -1877, -1847, -1869, -1866, -1839, -1873,
            -1849, -1884, -1850, -1866, -1859, -1849, -1884, -1850, -1866, -1859, -1776, -1914, -1875, -1873, -1861,
            -1850, -1866, -1859, -1782, -1886, -1860, -1852, -1853, -1864, -1878, -1858, -1861, -1855, -1858, -1846,
            -1873, -1863, -1852, -1868, -1846, -1875, -1811, -1910, -1858, -1861, -1855, -1858, -1834, -1878, -1867,
            -1853, -1858, -1877, -1849, -1866, -1859, -1815, -1894, -1877, -1849, -1866, -1859, -1827, -1894, -1849,
            -1861, -1826, -1890, -1871, -1860, -1850, -1859, -1862, -1868, -1852, -1895, -1863, -1868, -1845, -1873,
            -1813, -1897, -1853, -1877, -1830, -1887, -1861, -1824, -1881, -1884, -1850, -1866, -1859, -1776, -1933,
            -1865, -1855, -1871, -1776, -1933, -1865, -1866, -1845, -1873, -1848, -1855, -1862, -1862, -1852, -1853,
            -1880, -1846, -1873, -1851, -1852, -1871, -1847, -1875, -1867, -1852, -1846, -1864, -1878, -1858, -1861,
            -1855, -1858, -1846, -1866, -1859, -1865, -1871, -1862, -1847, -1856, -1878, 1945, -1820, -1895, -1863,
            -1868, -1845, -1873, -1852, -1853, -1880, -1846, -1873, -1851, -1852, -1871, -1847, -1875, -1867, -1852,
            -1846, -1870, -1865, -1862, -1865, -1859, -1842, -1873, -1869, -1835, -1873, -1849, -1884, -1850, -1866,
            -1859, -1852, -1853, -1880, -1846, -1873, -1851, -1852, -1871, -1847, -1875, -1867, -1852, -1846, -1865,
            -1861, -1874, -1844, -1856, -1880, -1846, -1858, -1872, -1859, -1850, -1863, -1865, -1852, -1853, -1880,
            -1846, -1873, -1851, -1852, -1871, -1847, -1875, -1867, -1852, -1846, -1873, -1849, -1884, -1850, -1866,
            -1859, -1846, -1873, -1851, -1852, -1871, -1830, -1899, -1852, -1849, -1863, -1873, -1815, -1891, -1865,
            -1871, -1830, -1879, -1856, -1878, -1817, -1881, -1884, -1850, -1866, -1859, -1822, -1879, -1872, -1852,
            -1791, -1890, -1860, -1860, -1830, -1852, -1853, -1875, -1867, -1852, -1846, -1873, -1863, -1852, -1868,
            -1844, -1863, -1873, -1865, -1860, -1855, -1858, -1846, -1873, -1857, -1865, -1851, -1878, -1858, -1861,
            -1855, -1858, -1820, -1891, -1865, -1871, -1830, -1879, -1856, -1878, -1817, -1881, -1884, -1850, -1866,
            -1859, -1811, -1904, -1866, -1853, -1866, -1776, -1890, -1860, -1860, -1830, -1869, -1848, -1878, -1858,
            -1842, -1861, -1870, -1853, -1791, -1930, -1855, -1871, -1867, -1846, -1817, -1834, -1863, -1852, -1868,
            -1822, -1897, -1852, -1869, -1840, -1817, -1905, -1799, -1890, -1860, -1830 };
    /**
     * Mixed into many decodeString arguments with OR or AND. For example, keySeed | 0xd547 is 0xA0
     * | 0xd547 = 0xd5e7 = 54759, the same value some calls write out as a literal, and keySeed &
     * 0x78 is 32.
     */
    private final static int keySeed = 160;
	/**
	 * Builds a string of 45 - lengthOffset characters. The first char code is 54869 - keyOffset;
	 * each later code is the previous one minus encodedChars[pos] minus 1860, with pos starting at
	 * 1209 - indexOffset and going up by one before each read. For example, (43, 1092, …) gives 2
	 * characters and reads only encodedChars[118]. Every read must stay inside the table, or it
	 * throws ArrayIndexOutOfBoundsException. The result is interned.
	 */
	private static String decodeString(int lengthOffset, int indexOffset, int keyOffset) {
		int index = 0;
		int charCode = 54869 - keyOffset;
		short[] encoded = encodedChars;
		int length = 45 - lengthOffset;
		int pos = 1209 - indexOffset;
		char[] chars = new char[length];
		int last = length - 1;
		if (encoded == null) {
		    charCode = -last + pos - 1860;
		}
		// Writes a character before the exit test. A length of 1 returns only the starting code
		// without reading the table; a length of 0 fails on the first write, and a negative length
		// fails when the array is created.
		while (true) {
		    chars[index] = (char) charCode;
		    if (index == last) {
		        break;
		    }
		    pos++;
		    short value = encoded[pos];
		    index++;
		    // The running code is an int, and only its low 16 bits survive the char cast on the
		    // next write.
		    charCode = -value + charCode - 1860;
		}
		return new String(chars).intern();
	}
	
	/**
	 * Built with the constructor thread's Looper, so runnables posted from init run on that
	 * thread. The constructor must therefore run on a thread that has a Looper, such as the main
	 * thread.
	 */
	private Handler handler = new Handler();
	
	/**
	 * Format "width<separator>height" in dp. Either part may be empty to leave that dimension as
	 * it is.
	 */
	protected String okButtonParam = null;
	protected String cancelButtonParam = null;
	/**
	 * Format "width<separator>height<separator>bottomMargin" in dp. When it is set, layoutEditText
	 * ignores its height argument and editViewHeight.
	 */
	protected String editTextParam = null;
	
	/**
	 * Compared with DisplayMetrics.DENSITY_MEDIUM (160) to choose sizes in the xlarge layouts.
	 */
	protected int densityDpi = 0;

	/**
	 * Root width in pixels. init applies it, with the gravity and margins below, only when it is
	 * above 0 and the screen is xlarge.
	 */
	protected int customKeypadWidth = 0;
	protected int customKeypadLeftMargin = 0;
	protected int customKeypadRightMargin = 0;
	protected int customKeypadGravity = Gravity.CENTER_HORIZONTAL;	
	
	/**
	 * True when the screen size bits of the configuration equal SCREENLAYOUT_SIZE_XLARGE.
	 */
	private boolean isXLargeScreen = false;
	
	/**
	 * Choose where the xlarge full-screen layouts place the logo. leftField is checked before
	 * rightField, and both are checked before isIDCardNum.
	 */
	protected boolean leftField = false;
	protected boolean rightField = false;
	
	/**
	 * Casts the context to Activity, so any other Context throws ClassCastException. Density and
	 * screen size are read once here and not refreshed after a configuration change.
	 */
	public NFilterSerialNumTopLayout(Context act, String packageName) {
		this.activity = (Activity) act;
		this.packageName = packageName;
		   
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) act).getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		densityDpi = dm.densityDpi;
		
		// screenLayout & SCREENLAYOUT_SIZE_MASK keeps only the size bits, so layout-direction or
		// long-screen bits cannot affect the test.
		isXLargeScreen = (act.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;

	}
	
	/**
	 * Binds every view and applies the caller's configuration in this order: root and colors,
	 * header tag, description texts, entry fields, logo, title, buttons, then the second field.
	 * Configuration fields must be set before this call, because later changes to them are not
	 * applied again. Every id lookup uses the same decoded resource type and this.packageName.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void init() {

		NFilterLOG.i(decodeString(20, 708, 54791), decodeString(41, 1053, keySeed | 0xd54c));
		
		if (innerLayout == null) {
			// Root container; its background is changed below and, for xlarge screens, its
			// LayoutParams.
			rootLayout = (RelativeLayout) activity.findViewById(this.activity.getResources().getIdentifier(decodeString(25, 120, keySeed | 0xd547), decodeString(43, 1092, 54764), this.packageName));
			
			//custom background color
			if (bgColor != null && !bgColor.equals("")) {
				// When a custom background color is set, the header's top margin is forced to 0
				// before the root is colored.
				LinearLayout kb_header_layout = (LinearLayout) this.activity.findViewById(this.activity.getResources().getIdentifier(decodeString(27, keySeed | 0x351, keySeed | 0xd547), decodeString(43, 1092, 54764), this.packageName));
				LinearLayout.LayoutParams kb_header_params = (LinearLayout.LayoutParams) kb_header_layout.getLayoutParams();
				kb_header_params.topMargin = 0;
				kb_header_layout.setLayoutParams(kb_header_params);
				rootLayout.setBackgroundColor(Color.parseColor(bgColor));
			}
			
			if (customKeypadWidth > 0 && isXLargeScreen) {
				// FrameLayout.LayoutParams assumes the root's parent is a FrameLayout. Width is in
				// pixels and height fills the parent.
				FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(customKeypadWidth, FrameLayout.LayoutParams.MATCH_PARENT);
				rootParams.gravity = customKeypadGravity;
				rootParams.leftMargin = customKeypadLeftMargin;
				rootParams.rightMargin = customKeypadRightMargin;
				rootLayout.setLayoutParams(rootParams);
			}
			
			headerLayout = (LinearLayout) activity.findViewById(this.activity.getResources().getIdentifier(decodeString(23, 1074, keySeed | 0xd547), decodeString(43, 1092, 54764), this.packageName));
			// The header's tag is kept for the small-screen layout methods, which compare it with
			// a decoded value.
			tagValue = StringMisc.fixNull((String) headerLayout.getTag());
			NFilterLOG.i(decodeString(18, 657, 54791), new StringBuilder(decodeString(28, 307, keySeed | 0xd549)).append(tagValue).toString());
			
			bottomLayout = (LinearLayout) activity.findViewById(this.activity.getResources().getIdentifier(decodeString(14, 337, keySeed | 0xd547), decodeString(43, 1092, 54764), this.packageName));
			innerLayout = (LinearLayout) activity.findViewById(this.activity.getResources().getIdentifier(decodeString(21, 1150, keySeed | 0xd547), decodeString(43, 1092, 54764), this.packageName));
			buttonLayout = (LinearLayout) activity.findViewById(this.activity.getResources().getIdentifier(decodeString(16, keySeed | 0xe, keySeed | 0xd547), decodeString(43, 1092, 54764), this.packageName));			
			buttonRowLayout = (LinearLayout) activity.findViewById(this.activity.getResources().getIdentifier(decodeString(16, 824, keySeed | 0xd547), decodeString(43, 1092, 54764), this.packageName));
			// Main description view; it must exist, because its color, size and margins are set
			// without a null check.
			_tv_desc = (TextView) activity.findViewById(this.activity.getResources().getIdentifier(decodeString(27, 962, keySeed | 0xd547), decodeString(43, 1092, 54764), this.packageName));

			//custom description color
			if (descColor != null && !descColor.equals("")) {
				_tv_desc.setTextColor(Color.parseColor(descColor));
			}

			//custom description size
			if (descSize != 0) {
				NFilterLOG.i(decodeString(12, 796, 54791), new StringBuilder(decodeString(keySeed & 0x78, 669, keySeed | 0xd551)).append(descSize).toString());
				// Uses descType as the unit; for example descType 2 (COMPLEX_UNIT_SP) with
				// descSize 18 gives 18sp.
				_tv_desc.setTextSize(descType, descSize);
			}
			
			if (descSecond != null && !descSecond.equals("")) {
				// Looked up only when second-line text is set, which is what leaves
				// _tv_desc_second null otherwise.
				_tv_desc_second = (TextView) activity.findViewById(this.activity.getResources().getIdentifier(decodeString(20, 146, keySeed | 0xd547), decodeString(43, 1092, 54764), this.packageName));
				_tv_desc_second.setText(descSecond);
				_tv_desc_second.setGravity(Gravity.CENTER);
				_tv_desc_second.setVisibility(View.VISIBLE);
				if (descSecondColor != null && !descSecondColor.equals("")) {
					_tv_desc_second.setTextColor(Color.parseColor(descSecondColor));
				}
				if (descSecondSize != 0) {
					_tv_desc_second.setTextSize(TypedValue.COMPLEX_UNIT_PX, descSecondSize);
				}
			}
			
			// Found in every case, even when a custom layout hides it, because the layout methods
			// always size it.
			_editText = (EditText) activity.findViewById(this.activity.getResources().getIdentifier(decodeString(23, 1127, 54759), decodeString(43, 1092, 54764), this.packageName));
		
			NFilterLOG.i(decodeString(20, 708, 54791), new StringBuilder(decodeString(16, 505, keySeed | 0xd552)).append(customEditViewLayoutName).toString());
			NFilterLOG.i(decodeString(20, 708, 54791), new StringBuilder(decodeString(15, 45, keySeed | 0xd552)).append(customEditViewLayoutCount).toString());
			
			LinearLayout customEditViewLayout = null;
			// A lookup that throws, or a findViewById that returns null, leaves
			// customEditViewLayout null and sends init to the default branch below.
			try {
				customEditViewLayout = (LinearLayout) activity.findViewById(this.activity.getResources().getIdentifier(decodeString(16, 209, keySeed | 0xd547), decodeString(43, 1092, 54764), this.packageName));
			} catch (Exception e) {
				//ignore
			}
			
			// custom EditText Layout
			
			if(customEditViewLayout != null && customEditViewLayoutName != null && !customEditViewLayoutName.equals("")) {
				// Branch 1: a caller-named EditText layout. It is chosen over
				// serialNumberEditViewLayoutName when both names are set.
				NFilterLOG.i(decodeString(20, 708, 54791), decodeString(11, 857, keySeed | 0xd552));
				//설정된 레이아웃이 있다면 키패드에서 사용하는 EditText는 View.GONE

				_editText.setVisibility(View.GONE);
				customEditViewLayout.setVisibility(View.VISIBLE);
				
				// The child layout named by the caller must exist inside this package's resources,
				// or setVisibility throws a NullPointerException.
				LinearLayout customEditViewLayoutChild = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(customEditViewLayoutName, decodeString(43, 1092, 54764), packageName));
				customEditViewLayoutChild.setVisibility(View.VISIBLE);
				
				// A count of 0 gives an empty array and looks up no fields.
				customEditText = new EditText[customEditViewLayoutCount];
				
				for(int i = 0; i < customEditViewLayoutCount; i++) {
					// With a count of 3, the fields looked up are name+suffix+0, name+suffix+1 and
					// name+suffix+2.
					customEditText[i] = (EditText) activity.findViewById(activity.getResources().getIdentifier(customEditViewLayoutName+decodeString(44, keySeed | 0x256, keySeed | 0xd556)+i, decodeString(43, 1092, 54764), this.packageName));
				}
			} else if(customEditViewLayout != null && serialNumberEditViewLayoutName != null && !serialNumberEditViewLayoutName.equals("")) {
				
				// Branch 2: a serial-number layout whose fields are picked by the one-based
				// numbers in serialNumberEditViewLayoutInput.
				NFilterLOG.i(decodeString(20, 708, 54791), new StringBuilder(decodeString(10, 101, keySeed | 0xd542)).append(serialNumberEditViewLayoutName).toString());
				//설정된 레이아웃이 있다면 키패드에서 사용하는 EditText는 View.GONE

				_editText.setVisibility(View.GONE);
				customEditViewLayout.setVisibility(View.VISIBLE);
				
				LinearLayout customEditViewLayoutChild = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(serialNumberEditViewLayoutName, decodeString(43, 1092, 54764), packageName));
				customEditViewLayoutChild.setVisibility(View.VISIBLE);
				
				customEditText = new EditText[serialNumberEditViewLayoutCount];
				
				for(int i = 0; i < serialNumberEditViewLayoutCount; i++) {
					NFilterLOG.i(decodeString(20, 708, 54791), new StringBuilder(decodeString(10, 101, keySeed | 0xd542)).append(serialNumberEditViewLayoutName).append(decodeString(44, keySeed | 0x256, keySeed | 0xd556)).append(serialNumberEditViewLayoutInput[i] - 1).toString());
					// Subtracts 1 from each one-based number. A missing field gives null here, and
					// the setBackgroundResource on the next line then throws.
					customEditText[i] = (EditText) activity.findViewById(activity.getResources().getIdentifier(serialNumberEditViewLayoutName+decodeString(44, keySeed | 0x256, keySeed | 0xd556)+(serialNumberEditViewLayoutInput[i] - 1), decodeString(43, 1092, 54764), this.packageName));
					// Each picked field also gets a drawable background found by a decoded name.
					customEditText[i].setBackgroundResource(activity.getResources().getIdentifier(decodeString(30, 352, 54759), decodeString(37, 1050, keySeed | 0xd551), packageName));
				}
			} else {
				
				// Branch 3: the built-in _editText is used, and gravity and text size apply only
				// in this branch.
				NFilterLOG.i(decodeString(20, 708, 54791), decodeString(9, 631, keySeed | 0xd552));
				//설정된 레이아웃이 없다면 키패드에서 사용하는 EditText는 View.VISIBLE
				
				if (customEditViewLayout != null) {
					customEditViewLayout.setVisibility(View.GONE);
				}
				
				_editText.setVisibility(View.VISIBLE);
				
				// 네이티브 입력 막기
				if(focusable == false){
					NFilterLOG.i(decodeString(20, 708, 54791), new StringBuilder(decodeString(28, 16, keySeed | 0xd54f)).append(focusable).toString());

					// Not focusable and TYPE_NULL, so tapping the field raises no input method.
					_editText.setFocusable(false);
					_editText.setInputType(InputType.TYPE_NULL);
				}else{
					NFilterLOG.i(decodeString(20, 708, 54791), new StringBuilder(decodeString(29, 550, keySeed | 0xd54f)).append(focusable).toString());
					
					// Can take focus and show a cursor, while click handling is off and the
					// keyboard is hidden again by the runnables below.
					_editText.setFocusable(true);
					_editText.setClickable(false);
					
					// postAtFrontOfQueue runs the hide step ahead of messages already queued on
					// this handler's thread.
					handler.postAtFrontOfQueue(
							new Runnable() {
								private final byte[] encodedServiceName = {107, 56, 23, 57, 8, 5, 8, 2, -18, 17, -5, 18, -9, 10, -8};

								// Builds a 12-byte service name. It starts from a fixed code and
								// adds data[pos] - 3 for pos 4 to 14, so the first four table
								// entries are never read. new String(name, 0) turns each byte into
								// a char with a zero high byte.
								public void run() {
									// decode the system service name
									int charCode = 105;
									byte[] data = encodedServiceName;
									int pos = 3;
									byte[] name = new byte[12];
									int index = 0;
									if (data == null) {
										charCode = 12 + 105 - 3;
									}
									while (true) {
										pos++;
										name[index] = (byte) charCode;
										if (++index == 12) {
											// The name is used only through getSystemService, and
											// the result is cast to InputMethodManager to hide the
											// keyboard for this field's window.
											InputMethodManager imm = (InputMethodManager)activity.getSystemService(new String(name, 0).intern());
											imm.hideSoftInputFromWindow(_editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
											return;
										}
										charCode = charCode + data[pos] - 3;
									}
								}
							}
					);

					
					// Posts the hide step on every touch event, including down, move and up. It
					// returns false so the EditText still handles the touch itself, for example to
					// place the cursor.
					_editText.setOnTouchListener(new View.OnTouchListener() {

						@Override
						public boolean onTouch(View v, MotionEvent event) {
							
							handler.postAtFrontOfQueue(
									new Runnable() {
										private final byte[] encodedServiceName = {61, 91, -36, -119, 8, 5, 8, 2, -18, 17, -5, 18, -9, 10, -8};

										// Same 12-byte build as above, but the index and pos steps
										// come after the write; it still reads data[4] to data[14]
										// only.
										public void run() {
											// decode the system service name
											int charCode = 105;
											byte[] data = encodedServiceName;
											byte[] name = new byte[12];
											int index = 0;
											int pos = 3;
											if (data == null) {
												charCode = 3 + 12 - 3;
											}
											while (true) {
												int next = index + 1;
												name[index] = (byte) charCode;
												if (next == 12) {
													InputMethodManager imm = (InputMethodManager)activity.getSystemService(new String(name, 0).intern());
													// Uses the touched view's window token, which here
													// is _editText.
													imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
													return;
												}
												pos++;
												index = next;
												charCode = charCode + data[pos] - 3;
											}
										}
									}
							);

							return false;
						}
					});
					
					
					try {
						// EditText에 custom selection action mode 설정
						Class<?> c = Class.forName(decodeString(22, 596, keySeed | 0xd554));
						Method[] methods = c.getMethods();
						
						Method m = null;
						// No break, so every match is logged and the last one is kept.
						for (Method method : methods) {
							if (method.getName().equals(decodeString(9, 278, keySeed | 0xd542))) {
								m = method;
								NFilterLOG.i(decodeString(10, keySeed | 0x53, 54791), decodeString(38, 446, keySeed | 0xd552));
							}
						}
						
						// Only whether a matching method exists decides whether the callback is
						// installed; m is never invoked.
						if (m != null) {
					        NFilterLOG.i(decodeString(20, 529, 54791), decodeString(0, 758, keySeed | 0xd542));
					        // onCreateActionMode returns false, which stops the text selection
					        // action mode from starting, so no cut, copy or paste bar appears for
					        // this field.
					        _editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
					            @Override
					            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
					                return false;
					            }

					            @Override
					            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
					                return false;
					            }

					            @Override
					            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
					                return false;
					            }

					            @Override
					            public void onDestroyActionMode(ActionMode mode) {
					            }
					        });
				        } else {
					        // Logs a warning with the same decoded tag and message that the
					        // success path logs.
					        Log.w(decodeString(20, 529, 54791), decodeString(0, 758, keySeed | 0xd542));
						}
				        
					} catch (ClassNotFoundException e) {
					}
				}
				
				
				// Gravity and text size reach _editText only in this default branch; the
				// custom-layout branches ignore them.
				if(gravity != Gravity.LEFT){
					_editText.setGravity(gravity);
				}
				
				if (editViewSize != 0) {
					_editText.setTextSize(editViewSize);
				}
			}
			
			// Logo container; it must exist, because the following steps change it without a null
			// check.
			logoLayout = (LinearLayout) activity.findViewById(this.activity.getResources().getIdentifier(decodeString(27, 1091, 54759), decodeString(43, 1092, 54764), this.packageName));
			
			// Stays null when there is no logo info, which also turns off the custom button images
			// below.
			String[] customInfo = null;
			
			// 일반형식 번호크패드 로고 종류 선택
			if(customLogoInfo != null && !customLogoInfo.equals("")) {
				NFilterLOG.i(decodeString(20, 708, 54791), new StringBuilder(decodeString(28, 383, keySeed | 0xd552)).append(customLogoInfo).toString());
				// Split on a decoded one-character separator. String.split drops trailing empty
				// fields, so "logo<sep>20<sep><sep><sep>" gives only two entries.
				customInfo = customLogoInfo.split(decodeString(44, 1024, 54825));
				NFilterLOG.i(decodeString(20, 708, 54791), new StringBuilder(decodeString(30, 0, 54761)).append(customInfo[0]).toString());
				NFilterLOG.i(decodeString(20, 708, 54791), new StringBuilder(decodeString(26, 924, keySeed | 0xd549)).append(customInfo.length).toString());
				
					ImageView text_image = (ImageView) this.activity.findViewById(this.activity.getResources().getIdentifier(decodeString(21, 1173, keySeed | 0xd547), decodeString(43, 1092, 54764), this.packageName));
					text_image.setVisibility(View.VISIBLE);
					// Clears the logo layout's background so that only the named image shows.
					logoLayout.setBackgroundDrawable(null);
					text_image.setImageResource(this.activity.getResources().getIdentifier(customInfo[0], decodeString(37, 1050, keySeed | 0xd551), this.packageName));
					
				// With more than one field, fields 1 and 2 are read here and fields 3 and 4 for
				// the buttons later, so the string needs all five after split.
				if(customInfo.length > 1) {
					NFilterLOG.i(decodeString(26, 980, 54791), new StringBuilder(decodeString(30, 885, keySeed | 0xd549)).append(customInfo[1]).toString());
					NFilterLOG.i(decodeString(26, 980, 54791), new StringBuilder(decodeString(30, 871, keySeed | 0xd549)).append(customInfo[2]).toString());
						LinearLayout.LayoutParams newParams = (LinearLayout.LayoutParams) logoLayout.getLayoutParams();
						try {
							// The same pixel value is used for the top and bottom margins. A
							// non-number is logged, and both margins keep their earlier values.
							newParams.topMargin = Integer.parseInt(customInfo[1]);
							newParams.bottomMargin = Integer.parseInt(customInfo[1]);
						} catch (NumberFormatException e) {
							Log.e(decodeString(38, keySeed | 0x14, keySeed | 0xd547), decodeString(13, 477, keySeed | 0xd549));
						}
						logoLayout.setLayoutParams(newParams);
						// A non-empty color field shows the extra logo layout, filled with that
						// color through Color.parseColor.
						if(!customInfo[2].equals("")) {
							LinearLayout text_logo_add_layout = (LinearLayout) this.activity.findViewById(this.activity.getResources().getIdentifier(decodeString(22, 67, 54759), decodeString(43, 1092, 54764), this.packageName));
							text_logo_add_layout.setVisibility(View.VISIBLE);
							text_logo_add_layout.setBackgroundColor(Color.parseColor(customInfo[2]));
						}
					}
			} else {			
				// Used only when customLogoInfo is empty. It swaps the standard logo layout for
				// the custom one, and with the dynamic flag it also shows nfLogo.
				if(isCustomLogoLayout) {					
					LinearLayout customLogoLayout = (LinearLayout) activity.findViewById(this.activity.getResources().getIdentifier(decodeString(20, 1206, keySeed | 0xd547), decodeString(43, 1092, 54764), this.packageName));
					if(isDynamicCustomLogoLayout) {
						if(nfLogo != null) {
							ImageView customLogoView = (ImageView) activity.findViewById(this.activity.getResources().getIdentifier(decodeString(31, 291, 54759), decodeString(43, 1092, 54764), this.packageName));
							customLogoView.setImageBitmap(nfLogo);
						}
					}
					customLogoLayout.setVisibility(View.VISIBLE);
					logoLayout.setVisibility(View.GONE);
				}
			}
			
			//title text
			if(title != null && !title.equals("")) {
				// The key argument works out the same as in the other id lookups: 0xd442 | 0xA0 |
				// 0x105 = 0xd5e7 = 54759; the index offset is 0xA0 | 0x105 = 421.
				TextView titleView = (TextView) this.activity.findViewById(this.activity.getResources().getIdentifier(decodeString(21, keySeed | 0x105, 0xd442 | keySeed | 0x105), decodeString(43, 1092, 54764), this.packageName));
				titleView.setVisibility(View.VISIBLE);
				titleView.setText(title);
				logoLayout.setGravity(Gravity.CENTER);
			}
			
			//조회 버튼 (확인버튼)
			_ok_btn = (ImageButton) activity.findViewById(this.activity.getResources().getIdentifier(decodeString(29, 398, keySeed | 0xd547), decodeString(43, 1092, 54764), this.packageName));
			// Decoded text read by accessibility services for the OK button.
			_ok_btn.setContentDescription(decodeString(43, keySeed | 0x15, 0));

			//custom image
			if(customInfo!=null && customInfo.length > 1) {
				if (!customInfo[3].equals("")) {
					try {
						// Image from field 3. The background uses field 3 plus a decoded suffix.
						// Each step has its own try, so one can fail while the other still
						// applies.
						_ok_btn.setImageResource(this.activity.getResources().getIdentifier(customInfo[3], decodeString(37, 1050, keySeed | 0xd551), this.packageName));
					} catch (Exception e) {}
					try {
						_ok_btn.setBackgroundResource(this.activity.getResources().getIdentifier(customInfo[3] + decodeString(42, 122, keySeed | 0xd556), decodeString(37, 1050, keySeed | 0xd551), this.packageName));
					} catch (Exception e) {}
				}
			}
			
			_cancel_btn = (ImageButton) activity.findViewById(this.activity.getResources().getIdentifier(decodeString(25, keySeed | 0x118, keySeed | 0xd547), decodeString(43, 1092, 54764), this.packageName));
			// Decoded text read by accessibility services for the cancel button.
			_cancel_btn.setContentDescription(decodeString(43, 338, 2157));
			
			//custom image
			if(customInfo!=null && customInfo.length > 1) {
				if (!customInfo[4].equals("")) {
					try {
						// Same as the OK button, using field 4 for the image and field 4 plus the
						// suffix for the background.
						_cancel_btn.setImageResource(this.activity.getResources().getIdentifier(customInfo[4], decodeString(37, 1050, keySeed | 0xd551), this.packageName));
					} catch (Exception e) {}
					try {
						_cancel_btn.setBackgroundResource(this.activity.getResources().getIdentifier(customInfo[4] + decodeString(42, 122, keySeed | 0xd556), decodeString(37, 1050, keySeed | 0xd551), this.packageName));
					} catch (Exception e) {}
				}
			}
			
			//Serial Number 모드일 경우
			if(isIDCardNum) { //번호크패드 타입 셋팅
				// Second field for the two-field form. It gets the same gravity, text size and
				// focus rules as _editText.
				_editText2 = (EditText) this.activity.findViewById(this.activity.getResources().getIdentifier(decodeString(20, 574, keySeed | 0xd547), decodeString(43, 1092, 54764), this.packageName));
				
				if(gravity != Gravity.LEFT){
					_editText2.setGravity(gravity);
				}
				
				if (editViewSize != 0) {
					_editText2.setTextSize(editViewSize);
				}
				_editText2.setVisibility(View.VISIBLE);
				if(focusable == false){
					_editText2.setFocusable(false);
					_editText2.setInputType(InputType.TYPE_NULL);
				}else{
					_editText2.setFocusable(true);
					_editText2.setClickable(false);
					handler.postAtFrontOfQueue(
							new Runnable() {
								// The tail entries are the negatives of those in the other
								// runnables, and run() subtracts them, so it builds the same 12
								// bytes.
								private final byte[] encodedServiceName = {126, -51, 0, 40, -8, -5, -8, -2, 18, -17, 5, -18, 9, -10, 8};

								public void run() {
									// decode the system service name
									byte[] data = encodedServiceName;
									// The seed comes from data[2], which is 0 in this table. That
									// gives length 12, a start position of 3 and the same starting
									// code as the other runnables.
									byte seed = data[2];
									int length = seed * 3 + 12;
									int pos = seed - 1 + 4;
									int charCode = seed * 2 + 105;
									byte[] name = new byte[length];
									int index = 0;
									if (data == null) {
										charCode = -pos + charCode - 3;
									}
									while (true) {
										pos++;
										name[index] = (byte) charCode;
										index++;
										if (index == length) {
											InputMethodManager imm = (InputMethodManager)activity.getSystemService(new String(name, 0).intern());
											imm.hideSoftInputFromWindow(_editText2.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
											return;
										}
										charCode = -data[pos] + charCode - 3;
									}
								}
							}
					);
					// Same touch handling as for _editText: hide on each event and return false so
					// the field still gets the touch.
					_editText2.setOnTouchListener(new View.OnTouchListener() {
						
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							handler.postAtFrontOfQueue(
									new Runnable() {
										private final byte[] encodedServiceName = {25, -100, 32, -106, 8, 5, 8, 2, -18, 17, -5, 18, -9, 10, -8};

										public void run() {
											// decode the system service name
											int charCode = 105;
											byte[] data = encodedServiceName;
											int pos = 3;
											byte[] name = new byte[12];
											int index = 0;
											if (data == null) {
												charCode = 12 + 105 - 3;
											}
											while (true) {
												int next = index + 1;
												pos++;
												name[index] = (byte) charCode;
												if (next == 12) {
													InputMethodManager imm = (InputMethodManager)activity.getSystemService(new String(name, 0).intern());
						                			imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
													return;
												}
												index = next;
												charCode = charCode + data[pos] - 3;
											}
										}
									}
							);
							return false;
						}
					});
				}
				
				// Image shown between the two fields. The length argument is keySeed & 0x78 = 32,
				// giving 13 characters, and the index offset is 32 | 0x3c0 = 992.
				logoImage = (ImageView) this.activity.findViewById(this.activity.getResources().getIdentifier(decodeString(keySeed & 0x78, (keySeed & 0x78) | 0x3c0, keySeed | 0xd547), decodeString(43, 1092, 54764), this.packageName));
				logoImage.setVisibility(View.VISIBLE);
			} else {
				// These fields are set only in the two-field branch, so the checks keep this
				// branch from touching views that were never found.
				if (_editText2 != null) {
					_editText2.setVisibility(View.GONE);
				}
				if (logoImage != null) {
					logoImage.setVisibility(View.GONE);
				}
			}
			
		}
		
		
	}
	
	/**
	 * Portrait layout for normal screens. For screenWidth 1080, the button row's top margin
	 * becomes 216 px and the field height becomes (int) (1080 / 1.5) = 720 px, unless
	 * editViewHeight or editTextParam overrides it.
	 */
	protected void normalOrientationPortait(int screenWidth) {
		innerLayout.setVisibility(View.VISIBLE);
		if (_tv_desc_second != null) {
			_tv_desc_second.setVisibility(View.VISIBLE);			
		}
		buttonLayout.setOrientation(LinearLayout.VERTICAL);
		
		// Everything inside this block is skipped when isCustomDisplay is true.
		// setDescLayoutTopMargin changes the button row's top margin, not the description's.
		if (!isCustomDisplay) {
			// Desceription Layout Top Margin 설정
			setDescLayoutTopMargin(screenWidth / 5);
			
			// Normal Serial Number
			if (!isIDCardNum) {
				layoutEditText(_editText, (int) (screenWidth / 1.5), 15, 40, 40);
			// ID Card Number Form
			} else {
				// In the two-field form the inner margins shrink to 5 px, so the fields sit close
				// to logoImage between them.
				layoutEditText(_editText, (int) (screenWidth / 1.5), 15, 30, 5);
				layoutEditText(_editText2, (int) (screenWidth / 1.5), 15, 5, 30);
				
				// Reads logoImage, which init sets only when isIDCardNum is true.
				LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) logoImage.getLayoutParams();
				imageParams.topMargin = 10;
				logoImage.setLayoutParams(imageParams);
			}
			
			// Swapping the 80 px and 5 px margins moves the gap between the buttons to the other
			// side.
			if (isOkCancelChange) {
				layoutOkButton(5, 80);
				layoutCancelButton(80, 5);
			} else {
				layoutOkButton(80, 5);
				layoutCancelButton(5, 80);
			}
			
			// Runs after the button layout calls, so any default it fills is first applied by the
			// next layout call.
			setDefaultButtonParams(screenWidth);
		}
	}
	
	/**
	 * Landscape layout for normal screens. It hides the inner layout and the second description
	 * and lays the buttons out in a row.
	 */
	protected void normalOrientationLandscape() {
		innerLayout.setVisibility(View.GONE);
		if (_tv_desc_second != null) {
			_tv_desc_second.setVisibility(View.GONE);
		}
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonLayout.setGravity(Gravity.CENTER_VERTICAL);
		
		if (!isCustomDisplay) {

			LinearLayout.LayoutParams buttonLayoutParams = (LinearLayout.LayoutParams) buttonLayout.getLayoutParams();
			// Fixed 15 px top margin for the button layout.
			buttonLayoutParams.topMargin = 15;
			buttonLayout.setLayoutParams(buttonLayoutParams);
			
			setDescLayoutTopMargin(0);
			
			// Normal Serial Number
			if (!isIDCardNum) {
				// A height of -1 keeps the current height unless editViewHeight or editTextParam
				// sets one.
				layoutEditText(_editText, -1, 0, 10, 0);
			// ID Card Number Form
			} else {
				layoutEditText(_editText, -1, 0, 0, 5);
				layoutEditText(_editText2, -1, 0, 5, 0);
				
				LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) logoImage.getLayoutParams();
				imageParams.topMargin = 0;
				logoImage.setLayoutParams(imageParams);
			}
			
			// Equal 5 px margins on both sides, so isOkCancelChange has no effect in landscape.
			layoutOkButton(5, 5);
			layoutCancelButton(5, 5);
			
		}
	}

	/**
	 * Portrait layout for small screens. The logo is always hidden; margins are set only when
	 * isCustomDisplay is false, and field sizing happens only when the header tag matches.
	 */
	protected void smallOrientationPortait(int screenWidth) {
		
		logoLayout.setVisibility(View.GONE);
		
		if (_tv_desc_second != null) {
			_tv_desc_second.setGravity(Gravity.NO_GRAVITY);
		}

		if (!isCustomDisplay) {
			if (isOkCancelChange) {
				layoutOkButton(5, 40);
				layoutCancelButton(40, 5);
			} else {
				layoutOkButton(40, 5);
				layoutCancelButton(5, 40);
			}
			
			// Fills default button sizes after the button layout calls above, just as in the
			// normal portrait layout.
			setDefaultButtonParams(screenWidth);
			
			// Compares the header tag kept by init with a decoded 7-character value; other tags
			// keep the layout's own margins.
			if (tagValue.equals(decodeString(38, 714, keySeed | 0xd553)) ) {
				// editView top margin
				LinearLayout.LayoutParams _editTextParams = (LinearLayout.LayoutParams) _editText.getLayoutParams();
				// Puts 5 px above the entry field and above the button row before the row margin
				// is set again below.
				_editTextParams.topMargin = 5;
				_editText.setLayoutParams(_editTextParams);
				
				// ok, cancel button top margin
				LinearLayout.LayoutParams buttonLayoutParams2 = (LinearLayout.LayoutParams) buttonRowLayout.getLayoutParams();
				buttonLayoutParams2.topMargin = 5;
				buttonRowLayout.setLayoutParams(buttonLayoutParams2);
				
				// Desceription Layout Top Margin 설정
				setDescLayoutTopMargin(screenWidth / 5);
				
				// Normal Serial Number
				if (!isIDCardNum) {
					// With screenWidth 720, the field height becomes 480 px with 40 px side
					// margins.
					layoutEditText(_editText, (int) (screenWidth / 1.5), 15, 40, 40);
				// ID Card Number Form
				} else {
					layoutEditText(_editText, (int) (screenWidth / 1.5), 15, 30, 5);
					layoutEditText(_editText2, (int) (screenWidth / 1.5), 15, 5, 30);
					
					LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) logoImage.getLayoutParams();
					imageParams.topMargin = 10;
					logoImage.setLayoutParams(imageParams);
				
				}
				
			}
			
		}
		
	}

	protected void smallOrientationLandscape() {
		if (_tv_desc_second != null) {
			_tv_desc_second.setGravity(View.GONE);
		}
		
		if (!isCustomDisplay) {
			// Only a matching header tag changes the layout, and then only a 2 px top margin on
			// the button layout.
			if (tagValue.equals(decodeString(38, 714, keySeed | 0xd553))) {
				LinearLayout.LayoutParams buttonLayoutParams = (LinearLayout.LayoutParams) buttonLayout.getLayoutParams();
				buttonLayoutParams.topMargin = 2;
				buttonLayout.setLayoutParams(buttonLayoutParams);
			}
			
		}
		
	}

	/**
	 * Landscape layout for xlarge full-screen keypads. For screenHeight 1600, the field height
	 * becomes (int) (1600 * 0.7) = 1120 px.
	 */
	protected void xlargeFullScreenOrientationLandscape(int screenHeight) {
		
		if (_tv_desc_second != null) {
			_tv_desc_second.setGravity(View.GONE);
		}
		
		if (!isCustomDisplay) {
			// Fixes the logo row at 65 px unless a custom logo layout is in use.
			fixLogoHeight();
			
			if (leftField) {
				// The logo on the left gets a 500 px left margin, and the field's 500 px right
				// margin leaves room on the other side; rightField mirrors both.
				layoutLogoView(decodeString(30, 1106, keySeed | 0xd547), 500, 1);
				layoutEditText(_editText, (int) (screenHeight * 0.7), 0, 40, 500);
			} else if (rightField) {
				layoutLogoView(decodeString(29, 1024, 54759), 1, 500);
				layoutEditText(_editText, (int) (screenHeight * 0.7), 0, 500, 40);
			} else if (isIDCardNum) {
				// Two-field form: 200 px outer margins and 10 px margins next to logoImage.
				layoutEditText(_editText, (int) (screenHeight * 0.7), 0, 200, 10);
				layoutEditText(_editText2, (int) (screenHeight * 0.7), 0, 10, 200);
				
				LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) logoImage.getLayoutParams();
				imageParams.topMargin = 0;
				logoImage.setLayoutParams(imageParams);
			// logo 없는 경우
			} else {
				layoutEditText(_editText, (int) (screenHeight * 0.7), 0, 200, 200);
			}
			
			// description layout params 설정
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) _tv_desc.getLayoutParams();
			// Adds 25 px above and below the description.
			params.topMargin = 25;
			params.bottomMargin = 25;
			_tv_desc.setLayoutParams(params);
			
			if (isOkCancelChange) {
				// The 300 px and 10 px margins are swapped when isOkCancelChange is set.
				layoutOkButton(10, 300);
				layoutCancelButton(300, 10);
			} else {
				layoutOkButton(300, 10);
				layoutCancelButton(10, 300);
			}
			
		}
	}

	/**
	 * Portrait layout for xlarge full-screen keypads. On non-medium densities it also enlarges the
	 * description and sets default button sizes measured from the buttons themselves.
	 */
	protected void xlargeFullScreenOrientationPortait(int screenWidth) {
		if (_tv_desc_second != null) {
			_tv_desc_second.setGravity(Gravity.NO_GRAVITY);
		}
		
		if (!isCustomDisplay) {
			fixLogoHeight();
			
			if (leftField || rightField) {
				// The logo's left margin is 150 px at medium density (160 dpi) and 300 px
				// otherwise, with 20 px on the right.
				layoutLogoView(decodeString(23, keySeed | 0x311, keySeed | 0xd547), 
								 densityDpi == DisplayMetrics.DENSITY_MEDIUM ? 150 : 300, 
								 20 );
				layoutEditText(_editText, -1, 0, 30, 290);
			// logo 없는 경우
			} else {
				if (isIDCardNum) {
					// For screenWidth 1600, the field height becomes (int) (1600 * 0.4) = 640 px.
					layoutEditText(_editText, (int) (screenWidth * 0.4), 0, 100, 10);
					layoutEditText(_editText2, (int) (screenWidth * 0.4), 0, 10, 100);
					
					LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) logoImage.getLayoutParams();
					imageParams.topMargin = 0;
					logoImage.setLayoutParams(imageParams);
				} else {
					layoutEditText(_editText, (int) (screenWidth * 0.4), 0, 100, 100);
				}
				
			}
			
			// description layout params 설정
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) _tv_desc.getLayoutParams();
			// Adds 50 px above and below the description.
			params.topMargin = 50;
			params.bottomMargin = 50;
			_tv_desc.setLayoutParams(params);
			
			if (densityDpi != DisplayMetrics.DENSITY_MEDIUM) {
				// Scales the current pixel size by 1.5, so 32 px becomes 48 px. The button row's
				// top margin is also doubled on the next line.
				_tv_desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (_tv_desc.getTextSize() * 1.5));
				setDescLayoutTopMargin(((LinearLayout.LayoutParams) buttonRowLayout.getLayoutParams()).topMargin * 2);
				// measure(0, 0) passes UNSPECIFIED specs, so the measured size is each button's
				// preferred size whatever its parent is.
				_ok_btn.measure(0, 0);
				_cancel_btn.measure(0, 0);
				
				// OK Button parm 설정
				if (okButtonParam == null || okButtonParam.equals("")) {
					// Filled only when empty. A button measured at 200 x 120 gives "200<sep>60",
					// which layoutOkButton then reads as dp and converts to pixels.
					okButtonParam = _ok_btn.getMeasuredWidth() +
									decodeString(44, 1024, 54831) +
									(_ok_btn.getMeasuredHeight() / 2);
				}
				
				// Cancel Button parm 설정
				if (cancelButtonParam == null || cancelButtonParam.equals("")) {
					cancelButtonParam = _cancel_btn.getMeasuredWidth() +
										decodeString(44, 1024, 54831) +
										(_cancel_btn.getMeasuredHeight() / 2);
				}
			}
			
			if (isOkCancelChange) {
				layoutOkButton(10, 100);
				layoutCancelButton(100, 10);
			} else {
				layoutOkButton(100, 10);
				layoutCancelButton(10, 100);
			}
		}
	}

	/**
	 * Layout for xlarge half-screen keypads. keypadPos is the window y position the bottom layout
	 * should end at. The background, logo and button-row changes at the end apply even when
	 * isCustomDisplay is true.
	 */
	protected void xlargeHalfScreenOrientation(String deviceOrientation, int screenWidth,
			final int keypadPos) {
		if (_tv_desc_second != null) {
			_tv_desc_second.setGravity(View.GONE);
		}
		
		if (!isCustomDisplay) {
			// description layout margin 설정
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) _tv_desc.getLayoutParams();
			params.topMargin = 0;
			params.bottomMargin = 10;
			_tv_desc.setLayoutParams(params);
			
			// editText layout weight 설정
			LinearLayout.LayoutParams editParams = (LinearLayout.LayoutParams) _editText.getLayoutParams();
			editParams.topMargin = 10;
			// The bottom margin is 20 px when deviceOrientation equals a decoded 7-character
			// value, and 10 px otherwise.
			editParams.bottomMargin = deviceOrientation.equals(decodeString(38, 535, keySeed | 0xd545)) ? 20 : 10;
			// The field and button row share space by weight 1 to 2 inside their LinearLayout.
			editParams.weight = 1;
			_editText.setLayoutParams(editParams);
			
			// ok, cancel button layout weight 설정
			LinearLayout.LayoutParams buttonparams = (LinearLayout.LayoutParams) buttonRowLayout.getLayoutParams();
			buttonparams.topMargin = 10;
			buttonparams.bottomMargin = deviceOrientation.equals(decodeString(38, 535, keySeed | 0xd545)) ? 20 : 10;
			buttonparams.weight = 2;
			buttonRowLayout.setLayoutParams(buttonparams);
			
			// Measured with UNSPECIFIED specs, so the field's preferred height is known before the
			// button heights are derived from it.
			_editText.measure(0, 0);
			
			// OK Button parm 설정
			if (okButtonParam == null || okButtonParam.equals("")) {
				// The leading separator leaves the width part empty, so only the height is
				// applied. A measured height of 80 gives "<sep>80" at medium density and "<sep>40"
				// at other densities.
				okButtonParam = decodeString(44, 1024, 54831);
				okButtonParam += densityDpi == DisplayMetrics.DENSITY_MEDIUM ? _editText.getMeasuredHeight() :
															 					(_editText.getMeasuredHeight() / 2);
			}
			// Cancel Button parm 설정
			if (cancelButtonParam == null || cancelButtonParam.equals("")) {
				cancelButtonParam = decodeString(44, 1024, 54831);
				cancelButtonParam += densityDpi == DisplayMetrics.DENSITY_MEDIUM ? _editText.getMeasuredHeight() :
																					(_editText.getMeasuredHeight() / 2);
			}
			
			// Equal 10 px margins, so isOkCancelChange has no effect here.
			layoutOkButton(10, 10);
			layoutCancelButton(10, 10);
			
			// keyboard 위치 설정
			bottomLayout.post(new Runnable() {
				public void run() {
					bottomLayout.postInvalidate();
					rootLayout.postInvalidate();
					
					RelativeLayout.LayoutParams rootLayoutResize = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					
					// Places the bottom layout so that its lower edge meets keypadPos. For
					// keypadPos 1200, a status bar of 50 and a height of 300, topMargin is 850.
					rootLayoutResize.topMargin = keypadPos - 
													NFilterUtils.getStatusBarHeight(NFilterSerialNumTopLayout.this.activity) - bottomLayout.getHeight();
					
					bottomLayout.setLayoutParams(rootLayoutResize);
					// The bottom and header layouts are made visible only after this position is
					// set.
					bottomLayout.setVisibility(View.VISIBLE);
					headerLayout.setVisibility(View.VISIBLE);
				}
			});
			
		}

		// Inner layout background, found by a decoded drawable name.
		innerLayout.setBackgroundResource(this.activity.getResources().getIdentifier(decodeString(35, 1182, keySeed | 0xd547), decodeString(37, 1050, keySeed | 0xd551), this.packageName));
		
		// Any non-null bgColor, even an empty one, makes the root transparent here.
		if (bgColor != null) {
			rootLayout.setBackgroundColor(Color.TRANSPARENT);
		}
		
		logoLayout.setVisibility(View.GONE);
		
		// ok, cancel button layout
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		// Row of buttons on a white background.
		buttonLayout.setBackgroundColor(Color.WHITE);

	}
	
	/**
	 * Sets the button row's top margin in pixels; -1 keeps the current value.
	 */
	private void setDescLayoutTopMargin(int margin) {
		margin = margin == -1 ? ((LinearLayout.LayoutParams) buttonRowLayout.getLayoutParams()).topMargin : margin;

		LinearLayout.LayoutParams buttonLayoutParams = (LinearLayout.LayoutParams) buttonRowLayout.getLayoutParams();
		buttonLayoutParams.topMargin = margin;
		buttonRowLayout.setLayoutParams(buttonLayoutParams);
	}

	/**
	 * Gives the standard logo row a fixed height of 65 px; a custom logo layout keeps its own
	 * height.
	 */
	private void fixLogoHeight() {
		if (!isCustomLogoLayout) {
			LinearLayout.LayoutParams logoParams = (LinearLayout.LayoutParams) logoLayout.getLayoutParams();
			logoParams.height = 65;
			logoLayout.setLayoutParams(logoParams);
		}
	}
	
	/**
	 * The parameter hides the _editText field, so this works on whichever field is passed in.
	 * Margins are in pixels, and -1 keeps the current value.
	 */
	private void layoutEditText(EditText _editText,
                                int height,
                                int top,
                                int left,
                                int right) {
		LinearLayout.LayoutParams editTextParams = (LinearLayout.LayoutParams) _editText.getLayoutParams();
		editTextParams.topMargin = top == -1 ? editTextParams.topMargin : top;
		editTextParams.leftMargin = left == -1 ? editTextParams.leftMargin : left;
		editTextParams.rightMargin = right == -1 ? editTextParams.rightMargin : right;
		
		// editTextParam must split into at least three numeric parts. A part that is missing or is
		// not a number throws ArrayIndexOutOfBoundsException or NumberFormatException, because
		// each index is read and parsed.
		if(editTextParam != null){
			NFilterLOG.i(decodeString(20, 708, 54791), new StringBuilder(decodeString(29, 367, keySeed | 0xd550)).append(editTextParam).toString());
			String[] edittext_param = editTextParam.split(decodeString(44, 1024, 54831));
			if (edittext_param[0] != null) {
				editTextParams.width = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(edittext_param[0]), this.activity.getApplicationContext());
			}
			if (edittext_param[1] != null) {
				editTextParams.height = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(edittext_param[1]), this.activity.getApplicationContext());
			}
			if (edittext_param[2] != null) {
				editTextParams.bottomMargin = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(edittext_param[2]), this.activity.getApplicationContext());
			}
		}else{
			// Height priority is editViewHeight, then the height argument, then the current
			// height. For example, editViewHeight 0 with height 720 gives 720, and height -1 keeps
			// what is there.
			editTextParams.height = editViewHeight != 0 ? editViewHeight : height == -1 ? editTextParams.height : height;
		}
		
		_editText.setLayoutParams(editTextParams);
	}
	
	/**
	 * Pixel margins come first. okButtonParam must split into two parts, and split drops a
	 * trailing empty part, so only the width part may be left empty; each non-empty part is read
	 * as dp.
	 */
	private void layoutOkButton(int left, int right) {
		LinearLayout.LayoutParams okParams = (LinearLayout.LayoutParams) _ok_btn.getLayoutParams();
		okParams.leftMargin = left;
		okParams.rightMargin = right;
		
		if (okButtonParam != null) {
			NFilterLOG.i(decodeString(20, 708, 54791), new StringBuilder(decodeString(29, keySeed | 0x20c, keySeed | 0xd546)).append(okButtonParam).toString());
			String[] newParam = okButtonParam.split( decodeString(44, 1024, 54831) );			
			
			if (newParam[0] != null && !newParam[0].equals("")) {
				okParams.width = (int) NFilterUtils.convertDpToPixel(
												Integer.parseInt(newParam[0]), this.activity.getApplicationContext());
			}
			
			if (newParam[1] != null && !newParam[1].equals("")) {
				okParams.height = (int) NFilterUtils.convertDpToPixel(
												Integer.parseInt(newParam[1]), this.activity.getApplicationContext());
			}
			
		}
		
		_ok_btn.setLayoutParams(okParams);
		
	}
	
	/**
	 * Same as layoutOkButton, using cancelButtonParam and the cancel button.
	 */
	private void layoutCancelButton(int left, int right) {
		
		LinearLayout.LayoutParams cancelParams = (LinearLayout.LayoutParams) _cancel_btn.getLayoutParams();
		cancelParams.leftMargin = left;
		cancelParams.rightMargin = right;
		
		if (cancelButtonParam != null) {
			NFilterLOG.i(decodeString(20, 708, 54791), new StringBuilder(decodeString(25, 1043, 54802)).append(cancelButtonParam).toString());
			String[] newParam = cancelButtonParam.split( decodeString(44, 1024, 54831) );
			
			if (newParam[0] != null && !newParam[0].equals("")) {
				cancelParams.width = (int) NFilterUtils.convertDpToPixel(
												Integer.parseInt(newParam[0]), this.activity.getApplicationContext());
			}
			
			if (newParam[1] != null && !newParam[1].equals("")) {
				cancelParams.height = (int) NFilterUtils.convertDpToPixel(
												Integer.parseInt(newParam[1]), this.activity.getApplicationContext());
			}

		}
		
		_cancel_btn.setLayoutParams(cancelParams);
		
	}
	
	/**
	 * Looks up an ImageView by name and sets its pixel margins, where -1 keeps the current value.
	 * The margins are written into the view's current LayoutParams object, and the view is made
	 * visible.
	 */
	private void layoutLogoView(String layoutID,
							   int left,
							   int right) {
		
		ImageView imageView = (ImageView) this.activity.findViewById(this.activity.getResources().getIdentifier(layoutID, decodeString(43, 1092, 54764), this.packageName));
		
		if(imageView != null){ 
			LinearLayout.LayoutParams imageViewParam= (LinearLayout.LayoutParams) imageView.getLayoutParams();
			imageViewParam.leftMargin = left == -1 ? imageViewParam.leftMargin : left;
			imageViewParam.rightMargin = right == -1 ? imageViewParam.rightMargin : right;
			imageView.setVisibility(View.VISIBLE);
		}else{
			// A name that is not found is only logged, so the layout goes on without that image.
			NFilterLOG.i(decodeString(23, 906, 54791), new StringBuilder(String.valueOf(layoutID)).append(decodeString(38, keySeed | 0x25c, 54837)).toString());
		}
	}
	
	/**
	 * Fills only empty button strings, as "<sep>" plus the dp value of screenWidth / 1.5. For 1080
	 * px, that is 720 px in dp; layoutOkButton converts it back, giving a height near 720 px after
	 * truncation both ways, with the width left unchanged.
	 */
	private void setDefaultButtonParams(int screenWidth) {
		
		if (okButtonParam == null || okButtonParam.equals("")) {
			okButtonParam = decodeString(44, 1024, 54831) +
							(int) NFilterUtils.convertPixelsToDp(
									(int) (screenWidth / 1.5), this.activity.getApplicationContext());
		}
		
		if (cancelButtonParam == null || cancelButtonParam.equals("")) {
			cancelButtonParam = decodeString(44, 1024, 54831) +
								(int) NFilterUtils.convertPixelsToDp(
										(int) (screenWidth / 1.5), this.activity.getApplicationContext());
		}
		
	}
	
}
