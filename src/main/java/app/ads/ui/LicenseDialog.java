/*
 * Drives a registration prompt and the stored-expiry checks around it. show reads stored config
 * first. A stored date that is now or past forces a dialog that cannot be cancelled, whose button
 * leads to registration. A future date only raises a toast. A stored pair matching a decoded value
 * and this device's id ends the check silently. Otherwise showRegister builds the code-entry
 * dialog. The static helpers derive the device id, fingerprints and expiry dates from codes.
 */
package app.ads.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.browser.config.ConfigStore;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import decoder.StringDecoder;

public class LicenseDialog 
{
	/**
	 * When true, show skips every stored check and goes straight to registration, and showRegister
	 * shows a random 10-character id instead of the device id; it starts false.
	 */
	private static boolean isShowEveryTime;
	
	public static void show(final Activity ctx, String copyright, final String version)
	{
		if(!isShowEveryTime)
		{
			if(!ConfigStore.getConfig(ctx, StringDecoder.decodePayload(""), "").equals(""))
			{
				// The stored value is parsed by the Date(String) constructor, so it must be in a
				// form that constructor accepts or it throws IllegalArgumentException.
				Date d1 = new Date(ConfigStore.getConfig(ctx, StringDecoder.decodePayload(""), ""));
				Date now = new Date();
				// compareTo <= 0 means the stored date is now or already past; the returned
				// dialog's only button hands control to RegisterClickListener.
				if(d1.compareTo(now)<=0)
				{
					AlertDialog dialog = new AlertDialog.Builder(ctx).create();
					dialog.setMessage(StringDecoder.decodePayload(""));
					dialog.setTitle(StringDecoder.decodePayload(""));
					dialog.setCancelable(false);
					dialog.setButton(AlertDialog.BUTTON_NEGATIVE, StringDecoder.decodePayload(""), new RegisterClickListener(ctx, copyright, version));
					dialog.show();
					return;
				}
				else
				{
					// A future date only warns: the toast wraps the date, formatted with a decoded
					// pattern, between two decoded text pieces, then execution falls through to
					// the check below.
					SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decodePayload(""));
					Toast.makeText(ctx, new StringBuilder(StringDecoder.decodePayload("")).append(format.format(new Date(ConfigStore.getConfig(ctx, StringDecoder.decodePayload(""), "")))).append(StringDecoder.decodePayload("")).toString(), Toast.LENGTH_LONG).show();
				}
			}
			
			// Both stored values must match, the second against this device's getUniqueId result,
			// for show to return without prompting; any mismatch or missing value falls through to
			// showRegister.
			if(ConfigStore.getConfig(ctx, StringDecoder.decodePayload(""), "").equals(StringDecoder.decodePayload(""))
			 && ConfigStore.getConfig(ctx, StringDecoder.decodePayload(""), "").equals(getUniqueId(ctx)))
				return;
		}
		
		showRegister(ctx, copyright, version);
	}
	
	static void showRegister(final Activity ctx, final String copyright, final String version)
	{
		LinearLayout mainView = new LinearLayout(ctx);
		TextView text1 = new TextView(ctx);
		text1.setText(copyright + StringDecoder.decodePayload(""));
		mainView.addView(text1);
		
		TextView text12 = new TextView(ctx);
		text12.setText(StringDecoder.decodePayload(""));
		mainView.addView(text12);

		final EditText editText1 = new EditText(ctx);
		// TYPE_NULL plus a null key listener block typing while setTextIsSelectable keeps the id
		// selectable, and clicks go to CopyClickListener.
		editText1.setText(isShowEveryTime?getRandomString(10):getUniqueId(ctx));
		editText1.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		editText1.setInputType(InputType.TYPE_NULL);
		editText1.setKeyListener(null);
		editText1.setTextIsSelectable(true);
		editText1.setOnClickListener(new CopyClickListener(ctx, editText1));
		mainView.addView(editText1);
		
		TextView text13 = new TextView(ctx);
		text13.setText(StringDecoder.decodePayload(""));
		mainView.addView(text13);

		// Only this field takes user input; RegisterConfirmListener receives it together with the
		// id field and the version when the positive button is pressed.
		final EditText editText = new EditText(ctx);
		editText.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		mainView.addView(editText);

		mainView.setOrientation(LinearLayout.VERTICAL);
		mainView.setPadding(10,10,10,10);

		AlertDialog dialog = new AlertDialog.Builder(ctx).create();
		dialog.setTitle(StringDecoder.decodePayload(""));
		dialog.setView(mainView);

		dialog.setButton(AlertDialog.BUTTON_POSITIVE, StringDecoder.decodePayload(""), new RegisterConfirmListener(editText, ctx, editText1, version));
		dialog.setButton(AlertDialog.BUTTON_NEGATIVE, StringDecoder.decodePayload(""), new CancelClickListener(ctx));
		
		// With cancel disabled and BackKeyBlockListener attached, the dialog closes only through
		// its two buttons.
		dialog.setCancelable(false);
		dialog.setOnKeyListener(new BackKeyBlockListener());
		
		dialog.show();
	}
	
	// A valid code is a hex number divisible by 23; returns the quotient, or -1 otherwise.
	public static int hexDecode(String code)
	{
		// Example: "2E" parses to 46, which is 23 times 2, so 2 is returned; "2F" is 47 and yields
		// -1, as does any text parseInt rejects, including values above 7FFFFFFF.
		int x = -1;
		
		try
		{
			x = Integer.parseInt(code, 16);
			if(x%23 != 0)
				x = -1;
			else
				x /= 23;
		}
		catch(NumberFormatException rx)
		{
		}
		
		return x;
	}
	
	public static String getRandomString(int count)
	{
		Random r = new Random();
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < count; i++)
		{
			// nextInt(9) gives 0 to 8, so only the first nine characters of the decoded alphabet
			// can appear, and that string must hold at least nine characters.
			int n = r.nextInt(9);
			sb.append(StringDecoder.decodePayload("").charAt(n));
		}
		return sb.toString();
	}
	
	public static Date getFinalDate(String code)
	{
		Calendar dt = Calendar.getInstance();
		// Expiry is a fixed decoded base date plus hexDecode(code) days; code "2E" adds 2 days.
		dt.setTime(new Date(StringDecoder.decodePayload("")));
		dt.add(Calendar.DAY_OF_YEAR, hexDecode(code));
		return dt.getTime();
	}
	
	public static String getFingerPrint(String copyright, String version)
	{
		String x = null;
		try 
		{
			x = getMD5Hex(copyright+version).substring(0, 6);
		} 
		catch (NoSuchAlgorithmException e) 
		{
			e.printStackTrace();
		}
		return x;
	}
	
	public static String getMD5Hex(String password) throws NoSuchAlgorithmException
	{
  		MessageDigest md = MessageDigest.getInstance("");
  		md.update(password.getBytes());
  		byte[] digest = md.digest();
  		return convertByteToHex(digest);
  	} 
	
	private static String convertByteToHex(byte[] data) 
	{
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) 
            sb.append(Integer.toString((data[i] & 0xff) + 0x100, 16).substring(1));
		return sb.toString();
    } 
	
	@SuppressWarnings("deprecation")
	public static String getUniqueId(Context ctx) 
	{
		// A null setting would appear as the text null in this concatenation, since Java string
		// concatenation renders null that way.
		String androidId = Settings.Secure.getString(ctx.getContentResolver(), StringDecoder.decodePayload("")) + Build.SERIAL;
		try 
		{
			// Only six hex characters of the digest are kept; if hashing fails, the unhashed
			// concatenation is returned, so the id's length is not fixed.
			return toMD5(androidId).substring(0, 6);
		} 
		catch (NoSuchAlgorithmException e) 
		{
			e.printStackTrace();
		}
		return androidId;
	}
	
	private static String toMD5(String text) throws NoSuchAlgorithmException 
	{
		MessageDigest digest = null;
		
		digest = java.security.MessageDigest.getInstance("");
		digest.update(text.getBytes());
		byte[] md5hash = digest.digest();
		StringBuilder hexString = new StringBuilder();
		for (int i = 0; i < md5hash.length; i++) 
		{
		    String hex = Integer.toHexString(md5hash[i] & 0xff);
	        // Single-digit values get a leading 0, so 0x05 becomes 05 and each byte yields exactly
	        // two characters, as in convertByteToHex.
	        if (hex.length() < 2)
	        	hexString.append(0);
	        hexString.append(hex);
	    }
	    return hexString.toString();
	}
}
