/*
 * Shows a head image in an AsyncImageView. It first looks for a cached file under
 * GameConfig.mHeadPath, named by MD5andKL.MD5 of the given address. If no such file exists, it
 * falls back to asyncLoadBitmapFromUrl.
 */
package com.lantavik.Image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class SetHeadImg {

	
	public void loadHeadDrawable(AsyncImageView headImage,String postdate) {
		String urlString=MD5andKL.MD5(postdate);
		File file = new File(GameConfig.mHeadPath + urlString);
		if(Util.findFile(file)){
			FileInputStream is = null;
			Bitmap bmpDownloadedImage = null;
			System.out.println("111111");
			try {
				is = new FileInputStream(file);
				bmpDownloadedImage = BitmapFactory.decodeStream(is);
				try {
					if (is != null) {
						is.close();
					}
				} catch (IOException e) {
					AppCaughtException.save(e);
				}
				// 本地缓存无法解码时删除该文件
				if (bmpDownloadedImage == null) {
					// Returning here leaves the view's current image in place; the next call finds
					// no file and downloads again.
					file.delete();
					return;
				}
			}  catch (FileNotFoundException e) {
				AppCaughtException.save(e);
			}
			// If the file could not be opened, the bitmap is still null here, so the view's image
			// is cleared.
			headImage.setImageBitmap(bmpDownloadedImage);
		}else{
			System.out.println("22222");
			headImage.asyncLoadBitmapFromUrl(postdate);
		}
	}

}
