/*
 * Shows the signed-in user's avatar and nickname and lets the user replace the avatar from the
 * camera or the gallery. onCreate and onResume both read the profile from SessionCache and bind
 * the views. The popup and click listeners call back into startCamera, startPick and
 * showAvatarPopup. Each result comes back through onActivityResult, which chains camera capture
 * into startCrop and starts AvatarUploadThread once a cropped file exists. The server reply to
 * reportAccount arrives in onResponse under flag 1. The package-private fields (account,
 * newAccount, avatarFile, uploadStarted, avatarPopup, bigImageDialog, handlers) are the state
 * shared with those helper classes.
 */
package com.midalin.ttaccountv3.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midalin.control.ValidationUtils;
import com.midalin.core.model.cache.SessionCache;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.StorageUtils;
import com.midalin.core.utils.procotol.AccountResponseParser;
import com.midalin.core.utils.procotol.ProtocolRequests;
import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ResourceIds;
import com.midalin.mobile.ViewIds;
import com.midalin.trade.activity.BaseActivity;
import com.midalin.trade.utils.DialogUtils;

import net.tsz.afinal.FinalBitmap;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class V3TTManageActivity extends BaseActivity implements ResponseListener {
	/**
	 * One shared cache for the app; initModels reads the profile from it again on every onCreate
	 * and onResume, so edits made on other screens show up here.
	 */
	protected final static SessionCache modelCache = SessionCache.getInstance();
	private Button backButton;
	
	private RelativeLayout avatarLayout;
	private RelativeLayout nicknameLayout;
	private ImageView avatarView;
	private TextView nicknameView;
	/**
	 * Profile taken from the cache; it is the same object the cache returns, so the avatar setters
	 * in onResponse change the cached profile too.
	 */
	com.midalin.core.model.ttaccountv3.UserProfile account;
	/**
	 * Holds the large and small avatar names that reportAccount sends, and onResponse fills it
	 * with the names the server returns.
	 */
	com.midalin.core.model.ttaccountv3.AvatarInfo newAccount;
	private RequestSender requester;
	PopupWindow avatarPopup;
	/**
	 * Assigned in every onActivityResult branch before uploadAvatar, because uploadAvatar gives
	 * the upload thread only the activity and not the file.
	 */
	File avatarFile;
	
	/**
	 * onActivityResult compares against this value to refresh the nickname text after a screen
	 * opened with it returns RESULT_OK.
	 */
	private final int requestCodeFirst = 1;
	private final int requestCodeSecond = 1;
	boolean uploadStarted = false;
	private AvatarUploadThread uploadTask;
	
	/**
	 * Stays null while the cache has no profile. After a successful avatar change it is rebuilt so
	 * it shows the new large image.
	 */
	Dialog bigImageDialog = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_ttaccount_manage);
		
		// Must run before initViews, which reads account and attaches listeners that use
		// requester.
		initModels();
		initViews();
	}

	private void initModels() {
		account = modelCache.getUserProfile();
		newAccount = new com.midalin.core.model.ttaccountv3.AvatarInfo();
		requester = new RequestSender(this);
	}
	
	private void initViews() {
		backButton = (Button) findViewById(ViewIds.btn_back);
		backButton.setOnClickListener(clickListener);
    	
		avatarLayout = (RelativeLayout) findViewById(ViewIds.rlayout_avatar);
		avatarLayout.setOnClickListener(clickListener);		
		avatarLayout.setOnLongClickListener(longClickListener);	
		
		avatarView = (ImageView) findViewById(ViewIds.imgview_avatar);
		// Without a profile the avatar stays empty and no full-screen dialog is built.
		if(account != null && avatarView != null) {
			FinalBitmap finalBitmap = FinalBitmap.create(this);
			// FinalBitmap loads the image asynchronously, so the view may stay blank until the
			// download finishes.
			finalBitmap.display(avatarView, "http://server.example:10811/ospinterface/res/res.jsp?type=4&fileName=" + account.getSmallAvatar());
			
			// Full screen dialog showing the large avatar
			bigImageDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
			LayoutInflater flater = LayoutInflater.from(this);
			View layout = flater.inflate(LayoutIds.v3_ttaccount_dialog_bigimg, null);
			ImageView bigAvatar = (ImageView) layout.findViewById(ViewIds.imgbig);
			finalBitmap.display(bigAvatar, "http://server.example:10811/ospinterface/res/res.jsp?type=4&fileName=" + account.getLargeAvatar());
			bigImageDialog.setContentView(layout);
		}
		avatarView.setOnClickListener(clickListener);			
		avatarView.setOnLongClickListener(longClickListener);
		
		nicknameView = (TextView) findViewById(ViewIds.txtview_nickname);
		if(account != null && nicknameView != null) {
			nicknameView.setText(account.getRealName());
		}
		
		nicknameLayout = (RelativeLayout) findViewById(ViewIds.rlayout_nickname_change);
		nicknameLayout.setOnClickListener(clickListener);
	}

	
	/**
	 * Field initializers run before onCreate's body, so these listeners already exist when
	 * initViews attaches them even though they are declared further down.
	 */
	View.OnClickListener clickListener = new ManageClickListener(this);
	View.OnLongClickListener longClickListener = new AvatarLongClickListener(this);		
	
	final void finishActivity2() {
		finish();
	}
	
	@Override
	public void onBackPressed() {
		finishActivity2();
	}

	/**
	 * Runs after onCreate as well, so on first start the models and views are set up twice. Each
	 * pass replaces newAccount and requester with fresh objects.
	 */
	@Override
	protected void onResume() {
		initModels();
		initViews();
		super.onResume();
	}
	
	final void showAvatarPopup() {
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View layout = layoutInflater.inflate(LayoutIds.v3_ttaccount_avatar_change_pop, null);
		
		// The last argument makes the popup focusable, so it takes the back key and touches
		// instead of the activity beneath it.
		avatarPopup = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		
		View take_camera = layout.findViewById(ViewIds.rlayout_take_photo);
		take_camera.setOnClickListener(new TakePhotoClickListener(this));
		View pick_from_gallery = layout.findViewById(ViewIds.rlayout_photo_from_gallery);
		pick_from_gallery.setOnClickListener(new PickPhotoClickListener(this));
		View cancle = layout.findViewById(ViewIds.rlayout_cancel);
		cancle.setOnClickListener(new DialogDismissListener(this));
		
		avatarPopup.setOutsideTouchable(true);
		avatarPopup.setFocusable(true);
		avatarPopup.setTouchable(true);
		// Popups only react to outside touches when they have a background drawable. Without it,
		// setOutsideTouchable would not dismiss the popup.
		avatarPopup.setBackgroundDrawable(new BitmapDrawable());
		
		// Anchored to the page's root layout and pinned to the bottom edge with no offset.
		avatarPopup.showAtLocation((View) findViewById(ViewIds.llayout_manage), Gravity.BOTTOM, 0, 0);
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results from any launched screen are ignored.
		if(resultCode == Activity.RESULT_OK){
			if (requestCode == requestCodeFirst) {
				if(account != null && nicknameView != null) {
					nicknameView.setText(account.getRealName());
				}
			}else if (requestCode == requestCamera) {
				// startCamera asked the camera to write to this file. Many camera apps return no
				// data Intent in that case, so the file's existence decides whether capture
				// worked.
				String saveFileDefaultPath = account.buildCacheFilePath(tempAvatarName);
				if(data == null || data.getData() == null) {
					if (new File(saveFileDefaultPath).exists()) {
						// Crops to a 200x200 square, and the result comes back as requestCrop.
						startCrop(Uri.fromFile(new File(saveFileDefaultPath)), 200, 200, requestCrop);
					}else {
						Toast.makeText(this,ResourceIds.v3_capture_img_fail_by_camera,Toast.LENGTH_LONG).show();
					}
				}else {
					Uri uri;
					uri = data.getData();
					String dataPath = uri.getPath();
					// A mismatch only produces a warning; the returned path is still used.
					if (!saveFileDefaultPath.equals(dataPath)) {
						Toast.makeText(this,ResourceIds.v3_save_img_not_equal_default_path,Toast.LENGTH_LONG).show();
					}
					if (new File(dataPath).exists()) {
						startCrop(uri, 200, 200, requestCrop);
					}else {
						Toast.makeText(this,ResourceIds.v3_img_not_find,Toast.LENGTH_LONG).show();
					}
				}
			}else if (requestCode == requestCrop){
				// Same file that startCrop passes as EXTRA_OUTPUT, checked first when the crop
				// screen returns no URI.
				String saveFileDefaultPath = account.buildCacheFilePath("avatar_large.jpg");
				if(data == null || data.getData() == null) {
					File cropFile = new File(saveFileDefaultPath);
					avatarFile = cropFile;
					if(cropFile.exists()){
						showProgressDialog();
						uploadAvatar(avatarFile);
					}else {
						Toast.makeText(this,ResourceIds.v3_img_not_find,Toast.LENGTH_LONG).show();
					}
				}else {
					String dataPath = data.getData().getPath();
					if (!saveFileDefaultPath.equals(dataPath)) {
						Toast.makeText(this,ResourceIds.v3_save_img_not_equal_default_path,Toast.LENGTH_LONG).show();
					}
					avatarFile = new File(dataPath);
					if(avatarFile.exists()){
						showProgressDialog();
						uploadAvatar(avatarFile);
					}else {
						Toast.makeText(this,ResourceIds.v3_img_not_find,Toast.LENGTH_LONG).show();
					}
				}
			}else if (requestCode == requestPick){
				// startPick requests the same crop output file, so a picker that honours the crop
				// extras leaves its result here.
				String saveFileDefaultPath = account.buildCacheFilePath("avatar_large.jpg");
				if(data == null || data.getData() == null) {
					File cropFile = new File(saveFileDefaultPath);
					avatarFile = cropFile;
					if(cropFile.exists()){
						showProgressDialog();
						uploadAvatar(avatarFile);
					}else {
						Toast.makeText(this,ResourceIds.v3_img_not_find,Toast.LENGTH_LONG).show();
					}
				}else {
					String dataPath = data.getData().getPath();
					if (!"file".equals(data.getData().getScheme())) {
						dataPath = saveFileDefaultPath;
					}
					if (!saveFileDefaultPath.equals(dataPath)) {
						Toast.makeText(this,ResourceIds.v3_save_img_not_equal_default_path,Toast.LENGTH_LONG).show();
					}
					avatarFile = new File(dataPath);
					if(avatarFile.exists()){
						showProgressDialog();
						uploadAvatar(avatarFile);
					}else {
						Toast.makeText(this,ResourceIds.v3_img_not_find,Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}
	
	// Checks that external storage is mounted and has enough free space, creating the avatar folder if needed
	boolean ensureSdcardReady(Context con) {
		if (new StorageUtils().isSdCardMounted()) {
			if (new StorageUtils().getAvailableSize() < minSdcardSpace) {
				Toast.makeText(con,con.getResources().getString(ResourceIds.v3_sdcard_space_small,minSdcardSpace), Toast.LENGTH_LONG).show();
				return false;
			}else {
				File folder = new File(account.getCacheDirectory());
				if (!folder.exists()) {
					folder.mkdirs();
				}
				return true;
			}
		}else {
			Toast.makeText(con, ResourceIds.v3_sdcard_not_found, Toast.LENGTH_LONG).show();
			return false;
		}
	}

	/**
	 * Asks the system crop screen for a square image scaled to iconWidth by iconHeight. Because
	 * return-data is false, the image is written to avatar_large.jpg instead of being returned in
	 * the Intent, which is why the requestCrop branch reads that file.
	 */
	private void startCrop(Uri imgUri, int iconWidth, int iconHeight, int requestCode) {
		Intent intentCrop = new Intent("com.android.camera.action.CROP");
		intentCrop.setDataAndType(imgUri, imageMimeType);
		intentCrop.putExtra("crop", "true");
		intentCrop.putExtra("aspectX", 1);
		intentCrop.putExtra("aspectY", 1);
		intentCrop.putExtra("outputX", iconWidth);
		intentCrop.putExtra("outputY", iconHeight);
		intentCrop.putExtra("scale", true);
		intentCrop.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(account.buildCacheFilePath("avatar_large.jpg"))));
		intentCrop.putExtra("return-data", false);
		intentCrop.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intentCrop.putExtra("noFaceDetection", true);
		startActivityForResult(intentCrop, requestCode);
	}
	
	/**
	 * The capture is written to avatar_tmp.jpg in the cache directory, and the requestCamera
	 * branch looks for it there.
	 */
	void startCamera(int iconWidth, int iconHeight, int requestCode) {
		Intent intentCrop = new Intent("android.media.action.IMAGE_CAPTURE");
		intentCrop.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(account.buildCacheFilePath(tempAvatarName))));
		intentCrop.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		startActivityForResult(intentCrop, requestCode);
	}
	
	/**
	 * Crop extras on ACTION_PICK only take effect if the picking app supports them. The
	 * requestPick branch therefore accepts either a returned URI or the default crop file.
	 */
	final void startPick(int iconWidth, int iconHeight, int requestCode) {
		Intent intentCrop = new Intent(Intent.ACTION_PICK);
		intentCrop.setType(imageMimeType);
		intentCrop.putExtra("crop", "true");
		intentCrop.putExtra("scale", true);
		intentCrop.putExtra("aspectX", 1);
		intentCrop.putExtra("aspectY", 1);
		intentCrop.putExtra("outputX", iconWidth);
		intentCrop.putExtra("outputY", iconHeight);
		intentCrop.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(account.buildCacheFilePath("avatar_large.jpg"))));
		intentCrop.putExtra("return-data", false);
		intentCrop.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		startActivityForResult(intentCrop, requestCode);
	}
	
	
	@Override
	public void onResponse(boolean startRequestSucceed, byte[] data, int flagReq) {
		// Only flag 1, the changeHeadpic request sent by reportAccount, is handled. The progress
		// dialog is dismissed after the switch for every flag.
		switch (flagReq) {
		case 1:
			if (startRequestSucceed) {
				try {
					com.midalin.core.model.ttaccountv3.AvatarInfo resp = AccountResponseParser.parseTianTongHeadPic(data);
					// A code of 1 means success. For any other code, checkSessionValid decides:
					// true shows the server message, false closes the page.
					if (resp.getCode() == 1L) {
						FinalBitmap finalBitmap = FinalBitmap.create(this);
						finalBitmap.display(avatarView, "http://server.example:10811/ospinterface/res/res.jsp?type=4&fileName=" + resp.getSmallAvatar());
						
						// Both objects are updated, so the cached profile and the next
						// reportAccount use the new names.
						newAccount.setLargeAvatar(resp.getLargeAvatar());
						newAccount.setSmallAvatar(resp.getSmallAvatar());
						account.setLargeAvatar(resp.getLargeAvatar());
						account.setSmallAvatar(resp.getSmallAvatar());
						
						// A new dialog is built instead of reusing the old one, so the full-screen
						// view loads the new large avatar.
						bigImageDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
						LayoutInflater flater = LayoutInflater.from(this);
						View layout = flater.inflate(LayoutIds.v3_ttaccount_dialog_bigimg, null);
						ImageView bigAvatar = (ImageView) layout.findViewById(ViewIds.imgbig);
						finalBitmap.display(bigAvatar, "http://server.example:10811/ospinterface/res/res.jsp?type=4&fileName=" + newAccount.getLargeAvatar());
						bigImageDialog.setContentView(layout);
					}else if (ValidationUtils.checkSessionValid(this, resp.getCode())) {
						DialogUtils.showToast(this, resp.getMessage());
					}else {
						finishActivity2();
					}
				} catch (Exception e) {
					e.printStackTrace();
					// A reply that cannot be parsed shows a fixed error toast instead of the
					// server message.
					DialogUtils.showToastResId(this, ResourceIds.v3_fail_unbound_phone);
				}			
			}else {
				DialogUtils.showToastResId(this, ResourceIds.v3_net_abnormal);
			}
			break;
		}
		dismissProgressDialog();
	}
	
	/**
	 * Sent with flag 1 so that the reply reaches onResponse case 1. newAccount must already hold
	 * both avatar names when this is called.
	 */
	final void reportAccount() {
		requester.send(ProtocolRequests.changeHeadpic(
				account.getAccount(),
				newAccount.getLargeAvatar(),
				newAccount.getSmallAvatar(),
				account.getMobile(),
				"301003"),
				"http://server.example:10811/ospinterface/httpReportServlet",
				1);
	}
	
	private final String imageMimeType = "image/*";
	private final String tempAvatarName = "avatar_tmp.jpg";
	/**
	 * These values differ from requestCodeFirst (1), so onActivityResult can tell camera, crop and
	 * pick results apart.
	 */
	final int requestCamera = 1111;
	private final int requestCrop = 1112;
	final int requestPick = 1113;

	private final int minSdcardSpace = 5;
	
	// Posts the given fields and files as multipart/form-data and returns the response body
	public static String postMultipartForm(Map<String, String> normals,Map<String, String> api,Map<String, String> files) {
		HttpURLConnection con = null;
		String result = "";
		try {
			URL url = new URL("http://server.example:10811/ospinterface/httpReportServlet");
			con = (HttpURLConnection) url.openConnection();
			result = "";
			con.setConnectTimeout(10000);
			con.setReadTimeout(30000);
			con.setDoOutput(true);
			con.setDoInput(true);
			con.setUseCaches(false);
			con.setRequestMethod("POST");
			con.setRequestProperty("Connection", "Keep-Alive");
			con.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows; U; Windows NT 6.1; zh-CN; rv:1.9.2.6)");
			// Every part separator and the closing line below must repeat this exact boundary, or
			// the server cannot split the body.
			con.setRequestProperty("Content-Type","multipart/form-data; boundary=" + "---------------------------123821742118716");
			DataOutputStream oStream2 = new DataOutputStream(con.getOutputStream());
			if (normals != null) {
				StringBuffer buffer = new StringBuffer();
				Set entrySet = normals.entrySet();
				Iterator entryIterator = entrySet.iterator();
				while (entryIterator.hasNext()) {
					Map.Entry next = (Map.Entry) entryIterator.next();
					String key = (String) next.getKey();
					String value = (String) next.getValue();
					// Entries with null values are skipped, and parts are written in the map's
					// iteration order.
					if (value != null) {
						buffer.append("\r\n").append("--")
								.append("---------------------------123821742118716")
								.append("\r\n");
						buffer.append("Content-Disposition: form-data; name=\""
								+ key + "\"\r\n\r\n");
						buffer.append(value);
					}
				}
				oStream2.write(buffer.toString().getBytes());
			}
			
			if (api != null) {
				StringBuffer buffer = new StringBuffer();
				Set apiEntries = api.entrySet();
				Iterator apiIterator = apiEntries.iterator();
				while (apiIterator.hasNext()) {
					Map.Entry next = (Map.Entry) apiIterator.next();
					String key = (String) next.getKey();
					String value = (String) next.getValue();
					if (value != null) {
						buffer.append("\r\n").append("--")
								.append("---------------------------123821742118716")
								.append("\r\n");
						buffer.append("Content-Disposition: form-data; name=\""
								+ key + "\"\r\n\r\n");
						buffer.append(value);
					}
				}
				oStream2.write(buffer.toString().getBytes());
			}
			if (files != null) {
				Set entrySet2 = files.entrySet();
				Iterator fileIterator = entrySet2.iterator();
				while (fileIterator.hasNext()) {
					Map.Entry key = (Map.Entry) fileIterator.next();
					String fieldName = (String) key.getKey();
					String value = (String) key.getValue();
					if (value != null) {
						File filedata = new File(value);
						String filename = filedata.getName();
						String contentType = "";
						// Only .png names get an image type. For example, avatar_large.jpg is sent
						// as application/octet-stream.
						if (filename.endsWith(".png")) {
							contentType = "image/png";
						}
						if (contentType == null || contentType.equals("")) {
							contentType = "application/octet-stream";
						}
						StringBuffer buffer = new StringBuffer();
						buffer.append("\r\n").append("--").append("---------------------------123821742118716").append("\r\n");
						buffer.append("Content-Disposition: form-data; name=\""
								+ fieldName + "\"; filename=\"" + filename
								+ "\"\r\n");
						buffer.append("Content-Type:" + contentType + "\r\n\r\n");
						oStream2.write(buffer.toString().getBytes());
						DataInputStream fileInput = new DataInputStream(new FileInputStream(filedata));
						byte[] bufferOut = new byte[1024];
						// Copies the file in 1024-byte chunks until read returns -1 at end of
						// file.
						while (true) {
							int readed = fileInput.read(bufferOut);
							if (readed == -1) {
								break;
							}
							oStream2.write(bufferOut, 0, readed);
						}
						fileInput.close();
					}
				}
			}
			// The closing boundary carries a trailing "--" to mark the last part.
			String final_boundary = "\r\n--"
					+ "---------------------------123821742118716" + "--\r\n";
			oStream2.write(final_boundary.getBytes());
			oStream2.flush();
			oStream2.close();
			StringBuffer inputBuffer = new StringBuffer();
			BufferedReader iRead = new BufferedReader(new InputStreamReader(con.getInputStream()));
			String line = "";
			while (true) {
				line = iRead.readLine();
				if (line == null) {
					result = inputBuffer.toString();
					iRead.close();
					break;
				}
				// Each line gets "\n" appended, so a one-line reply "ok" comes back as "ok\n".
				inputBuffer.append(line).append("\n");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
		return result;
	}
	
	
	private void uploadAvatar(File file) {
		// Set before the thread starts, so code that reads the flag sees the upload as under way.
		uploadStarted = true;
		uploadTask = new AvatarUploadThread(this);
		uploadTask.start();
	}
	
	/**
	 * Both handlers hold this activity, so the upload thread can post results back to the main
	 * thread.
	 */
	Handler retryHandler = new ManageResultHandler(this);
	Handler mainHandler = new ManageRefreshHandler(this);		
	
}
