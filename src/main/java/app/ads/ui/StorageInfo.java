/*
 * Reports internal and external storage sizes in bytes through StatFs, multiplying block count by
 * block size, and turns byte counts into short scaled strings. External queries catch any
 * exception and return ERROR. formatSize divides by powers of 1024 and hands the result to format
 * for a decoded DecimalFormat pattern.
 */
package app.ads.ui;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.text.DecimalFormat;

import decoder.StringDecoder;

public class StorageInfo 
{
    /**
     * Returned by both external size methods when the StatFs query throws.
     */
    final static int ERROR = -1;

    public static boolean externalMemoryAvailable() 
	{
        return Environment.getExternalStorageState().equals(StringDecoder.decodePayload(""));
    }

    @SuppressWarnings("deprecation")
	public static long getAvailableInternalMemorySize() 
    {
    	File path = Environment.getDataDirectory();
    	StatFs stat = new StatFs(path.getPath());
    	long blockSize = stat.getBlockSize();
    	long availableBlocks = stat.getAvailableBlocks();
    	// Both factors are long, so the byte product is computed in long arithmetic rather than
    	// int.
    	return availableBlocks * blockSize;
    }
    
    @SuppressWarnings("deprecation")
	public static long getTotalInternalMemorySize() 
    {
    	File path = Environment.getDataDirectory();
    	StatFs stat = new StatFs(path.getPath());
    	long blockSize = stat.getBlockSize();
    	long totalBlocks = stat.getBlockCount();
    	return totalBlocks * blockSize;
    }
    
	@SuppressWarnings("deprecation")
	public static long getAvailableExternalMemorySize() 
	{
		try
		{
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			return availableBlocks * blockSize;
		}
		catch(Exception e)
		{
		}
		
		return ERROR;
	}

	@SuppressWarnings("deprecation")
	public static long getTotalExternalMemorySize() 
	{
		try
		{
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long totalBlocks = stat.getBlockCount();
			return totalBlocks * blockSize;
		}
		catch(Exception e)
		{
		}
		
		return ERROR;
	}
	
	public static String formatSize(long size)
	{
		return formatSize(size, 1);
	}
	
	public static String formatSize(long size, int mode)
	{
		try
		{
			String fmt = size+"";
			
			// Thresholds are strict: 1024 stays as the plain number 1024, while 1536 becomes 1.5
			// before formatting; no unit text is appended, so the string alone does not show the
			// scale.
			if(size > 1024*1024*1024)
				fmt = format(size/(double)(1024*1024*1024), mode) + "";
			else if(size > 1024*1024)
				fmt = format(size/(double)(1024*1024), mode) + "";
			else if(size > 1024)
				fmt = format(size/(double)1024, mode) + "";
			else
				fmt = (size) + "";
			
			return fmt;
		}
		catch(Exception e)
		{
		}
		
		// Any exception during formatting yields an empty string.
		return "";
	}
	
	public static String format(double size, int mode)
	{
		// mode 1 picks one decoded pattern, and every other mode picks the second.
		DecimalFormat fmt = new DecimalFormat(mode == 1 ? StringDecoder.decodePayload("") : StringDecoder.decodePayload(""));
		return fmt.format(size);
	}
}
