/*
 * Runnable that turns an image reference into a Bitmap and saves it to the system gallery, passing
 * which through to MediaUtils.
 */
package app.ads.ui;

import android.app.Activity;
import android.graphics.Bitmap;

import decoder.StringDecoder;

class ImageSaveTask implements Runnable {
	final String imgUrl;
	final Activity context;
	final int which;
    ImageSaveTask(String url,Activity context,int which) {
		imgUrl = url;
		this.context = context;
		this.which = which;
	}
    @Override
	public void run() {
	    final Bitmap bitmap;
	    
	    // References that contain the marker are inline data: the field after the first comma is
	    // decoded as Base64; all others are loaded through MediaUtils.getBitmap.
	    if (imgUrl.contains(StringDecoder.decodePayload(""))) {
	        String[] temp = imgUrl.split(",");
	        bitmap = MediaUtils.Base64ToBitmap(temp[1]);
        }else
            bitmap = MediaUtils.getBitmap(context, imgUrl);
        MediaUtils.saveToSystemGallery(context,bitmap,which);
	}
}
