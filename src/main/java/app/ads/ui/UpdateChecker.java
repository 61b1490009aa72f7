/*
 * Fetches an XML document from checkUrl on a background thread and shows a non-cancelable update
 * dialog when the version in it differs from the installed version code. When isOpenEachTime is
 * false, a date kept in shared preferences limits checking to once per calendar day. The dialog
 * buttons pass URLs read from the document to DownloadClickListener and UpdateDialogClickListener.
 */
package app.ads.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;

import app.browser.R;

import java.io.StringReader;
import java.text.DateFormat;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import decoder.StringDecoder;

public class UpdateChecker implements Runnable{
	final boolean isOpenEachTime;
	final Activity context;
	final String checkUrl;
    UpdateChecker(boolean isOpenEachTime, Activity context, String checkUrl) {
		this.isOpenEachTime = isOpenEachTime;
		this.context = context;
		this.checkUrl = checkUrl;
	}

	/**
	 * Each call starts a new thread, so every check runs its own Looper and its own dialog.
	 */
	public static void show(Activity context, String url, boolean everyTime) {
		new Thread(new UpdateChecker(everyTime, context, url)).start();
	}
    @Override
    public void run() {
        String messagePrefix = StringDecoder.decodePayload("");
        
        // 比较检查日期
        boolean doCheck = true;
        if(!isOpenEachTime) {
            SharedPreferences sp = context.getSharedPreferences(StringDecoder.decodePayload(""), 
                    Context.MODE_PRIVATE);
            
            String checkDate = sp.getString(StringDecoder.decodePayload(""), "");
            // Dates are compared as default-locale formatted strings, so a new day triggers a
            // check, and so does a locale change.
            String nowDate = DateFormat.getDateInstance().format(new Date());
            
            doCheck = !checkDate.equals(nowDate);
            // The date is saved before the fetch, so a check that fails on the network still uses
            // up that day.
            sp.edit().putString(StringDecoder.decodePayload(""), nowDate).apply();
        }
        // 检查
        if(doCheck) {
            String sxml = NetUtil.getStringContent(checkUrl);
            String updateNode = StringDecoder.decodePayload("");
            // A plain substring test runs first, so a response without the version node is never
            // parsed and no dialog appears.
            if (sxml.contains(updateNode)) {
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                // 禁止DOCTYPE，防止外部实体注入；不支持该特性的解析器则不展开实体引用
                try {
                    // If this parser feature is unsupported, entity references are left unexpanded
                    // instead.
                    dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException e) {
                    dbf.setExpandEntityReferences(false);
                }
                DocumentBuilder db;
                try 
                { db = dbf.newDocumentBuilder();
                InputSource is = new InputSource();
                is.setCharacterStream(new StringReader(sxml));
                Document docu = db.parse(is);
                // item(0) returns null when a tag is missing, and the resulting
                // NullPointerException is caught below, so no dialog is shown.
                final String newVersionID = docu.getElementsByTagName(updateNode).item(0).getTextContent().trim();
                final String newCancelURL = docu.getElementsByTagName(StringDecoder.decodePayload("")).item(0).getTextContent().toLowerCase().trim();
                final String tipParams = docu.getElementsByTagName(StringDecoder.decodePayload("")).item(0).getTextContent().trim();
                final String downloadURL = docu.getElementsByTagName(StringDecoder.decodePayload("")).item(0).getTextContent().trim();
                String localVersionID = "" + NetUtil.getAppVersionCode(context);
                // The versions are compared for equality, not order: a local code of 12 and a
                // remote "11" still show the dialog.
                boolean needUpdate = !localVersionID.equals(newVersionID);

                if(needUpdate) {
                	// Gives this worker thread a message queue so the dialog can be built and its
                	// events handled here.
                	Looper.prepare();
                    AlertDialog ab = new AlertDialog.Builder(context).create();
                    ab.setTitle(StringDecoder.decodePayload(""));
                    
                    ab.setMessage(messagePrefix + tipParams);
                    ab.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.beddbcebedg), new DownloadClickListener(this,downloadURL));
                    ab.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.bhjebddaeee), new UpdateDialogClickListener(this,newCancelURL));
                    // With cancelable set to false, the dialog is not dismissed by back or an
                    // outside touch; key events also pass through SearchKeyBlocker.
                    ab.setCancelable(false);
                    ab.setOnKeyListener(new SearchKeyBlocker(this));
                    ab.show();
                    // Blocks this thread, handling dialog messages until the looper is quit.
                    Looper.loop();
                }
                }catch (Exception e)
                { e.printStackTrace(); }
            }
        }
    }
}
