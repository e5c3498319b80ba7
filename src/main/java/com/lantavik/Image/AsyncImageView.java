/*
 * ImageView that can fetch its picture from a URL on an AsyncTask. asyncLoadBitmapFromUrl cancels
 * any running task and starts a new one. Its background step opens the URL through HttpRequest.
 * When external storage is mounted, it copies the stream to a file under GameConfig.mHeadPath
 * named by the MD5 of the URL and decodes that file; otherwise it decodes the stream directly. On
 * the main thread the bitmap is shown and the HeadListener told. Setting a drawable, URI or bitmap
 * directly cancels the pending task, so a late download cannot replace it.
 */
package com.lantavik.Image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AsyncImageView extends ImageView {

	private AsyncLoadImage mAsyncLoad;
	private HeadListener mHeadListener;
	
	public AsyncImageView(Context context) {
		super(context);
	}

	public AsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setListener(HeadListener listener) {
		mHeadListener = listener;
	}
	
	@Override
	public void setImageDrawable(Drawable drawable) {
		if (mAsyncLoad != null) {
			mAsyncLoad.cancel(true);
			mAsyncLoad = null;
		}
			super.setImageDrawable(drawable);
		
	}
	
	/**
	 * Unlike the other setters this one does not call cancelLoad, so a running download still
	 * replaces the resource when it finishes.
	 */
	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
	}

	@Override
	public void setImageURI(Uri uri) {
		cancelLoad();
		super.setImageURI(uri);
	}
	
	@Override
	public void setImageBitmap(Bitmap bitmap) {
		cancelLoad();
		super.setImageBitmap(bitmap);
	}
	
	/**
	 * 取消异步加载图片
	 */
	public void cancelLoad() {
		if (mAsyncLoad != null) {
			mAsyncLoad.cancel(true);
			mAsyncLoad = null;
		}
	}
	
	/**
	 * 异步加载图片
	 * @param url
	 */
	public void asyncLoadBitmapFromUrl(String url) {
		System.out.println("3333333333");
		if (mAsyncLoad != null) {
			mAsyncLoad.cancel(true);
		}
		mAsyncLoad = new AsyncLoadImage();
		mAsyncLoad.execute(url);
	}
	
	private Bitmap getBitmap(String url) throws IOException {
		Bitmap bitmap = null;
		HttpRequest request = new HttpRequest();
		request.setUrl(url);
		InputStream is = requestImage(request, url);
		// saveImage deletes any existing file first, so a repeated URL downloads again and
		// overwrites the earlier copy.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String path = GameConfig.mHeadPath + MD5andKL.MD5(url);
			File fileHeadTemp = saveImage(is, path);
			// saveImage returns null only when the file cannot be created; decodeFile yields null
			// for data it cannot decode, and a null bitmap is never shown.
			if(fileHeadTemp != null && fileHeadTemp.exists()) {
				bitmap = BitmapFactory.decodeFile(path);
			}
		} 
		else {
			bitmap = BitmapFactory.decodeStream(is);
		}
		// The request is cancelled only after its stream has been copied or decoded.
		request.cancel();
		return bitmap;
	}

	/**
	 * 保存文件到sdcard
	 */
	private File saveImage(InputStream is, String path) {
		// Returns null only when createNewFile fails; a copy error is printed and the partly
		// written file is still returned.
		int numread;

		File file = new File(path);

		OutputStream output = null;

		try {
			file.getParentFile().mkdirs();
			if (file.exists() && file.isFile()) {
				file.delete();
			}
			
			if(!file.createNewFile()) {
				return null;
			}
			output = new FileOutputStream(file);

			byte[] buffer = new byte[4096];
			while ((numread = is.read(buffer)) != -1) {
				output.write(buffer, 0, numread);
			}

			output.flush();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return file;
	}
	
	public InputStream requestImage(HttpRequest request, String url) {
		return request.requestPic(url);
	}
	
	
	
	
    private boolean addImage(final File path,
    		Bitmap croppedImage) {
        final boolean[] isSaved = {true};
            OutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(path);
                if (croppedImage != null) {
                	croppedImage.compress(Bitmap.CompressFormat.JPEG, 75, outputStream);
                }
            } catch (final FileNotFoundException e) {
                Log.w("TAG", e);
                AppCaughtException.save(e);
                isSaved[0] = false;
            } catch (final IOException e) {
                Log.w("TAG", e);
                AppCaughtException.save(e);
                isSaved[0] = false;
            } finally {
                ImageUtil.closeSilently(outputStream);
            }
        
        return isSaved[0];
    }
	private void saveOutput(Bitmap croppedImage,String path) {
        File oldPath = new File(path);
        oldPath.getParentFile().mkdirs();
        addImage(oldPath,croppedImage);
    }	
	
    /**
     * Only one instance is kept in mAsyncLoad; cancel(true) on it also interrupts the background
     * thread if it is running.
     */
    private class AsyncLoadImage extends AsyncTask<String, Integer, Bitmap> {
		
		private boolean isCancel = false;
		@Override
		protected Bitmap doInBackground(String... params) {
			Bitmap b = null;
			if (!isCancel) {
				String url = params[0];
				try {
					b = getBitmap(url);
				} catch (IOException e) {
					e.printStackTrace();
					AppCaughtException.save(e);
				}
			}
			return b;
		}
		@Override
		protected void onCancelled() {
			System.out.println("async load imgae cancel");
			isCancel = true;
		}
		
		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// setImageBitmap runs cancelLoad, which clears mAsyncLoad; cancelling this already
			// finished task has no effect. The listener is told only when a bitmap was shown.
			if (!isCancel && bitmap != null) {
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
				setImageBitmap(bitmap);
				if (mHeadListener != null) {
					mHeadListener.finish();
				}
			}
		}
    }
}
