/*
 * Downloads a URL into a target file on a background thread, appending to bytes already in the
 * file when the server honors an HTTP Range request. doInBackground runs downloadFile and records
 * cancellation, an unverified file or any thrown failure as an UpdateError on the listener, which
 * must be an UpdateManager. ProgressFile publishes code 2 after each write and code 1 marks the
 * start. onProgressUpdate turns these into throttled speed and percent values, and the speed it
 * writes is read by the download loop's stall check.
 */
package app.update;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import app.update.download.callback.DownloadListener;

import app.util.AppHelper;

import com.quadelin.bdd.utils.update.UpdateError;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends AsyncTask {

    public DownloadListener listener;
    public HttpURLConnection connection;


    /**
     * Bytes written in this run; ProgressFile.write adds to it and it is never reset, so speed is
     * an average since startTime.
     */
    public long bytesSinceUpdate = 0;
    /**
     * Content-Length of the first, range-less request, so it is the full file size even when
     * resuming; -1 when the server sends none.
     */
    public long totalBytes = 0;
    /**
     * Length of a pre-existing target file, set in the constructor and reset to 0 if the server
     * ignores the Range request.
     */
    public long resumedBytes = 0;
    public long startTime = 0;
    public long elapsedTime = 1;
    public long lastUpdateTime = 0;
    public long speed = 0;


    public String url;
    public File targetFile;
    public Context context;


    /**
     * Throws UpdateError(3006) unless an active network reports connected; a missing
     * ConnectivityManager or no active network both count as disconnected.
     */
    public void checkNetwork() throws UpdateError {
        boolean isNetWorkConnected = false;
        final ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                if (mNetworkInfo.isConnected()) {
                    isNetWorkConnected = true;
                }
            }
        }
        if (!isNetWorkConnected) {
            throw new UpdateError(3006);
        }
    }

    @Override
    public Object doInBackground(Object[] voids) {
        startTime = System.currentTimeMillis();
        try {
            long downloaded = this.downloadFile();
            // Checks run in this order, so a cancelled task is reported as cancelled even when the
            // other checks would pass.
            if (this.isCancelled()) {
                ((UpdateManager) listener).error = new UpdateError(3002);
            } else if (downloaded == -1L) {
                ((UpdateManager) listener).error = new UpdateError(3001);
            } else if (!AppHelper.isDownloaded(this.targetFile)) {
                ((UpdateManager) listener).error = new UpdateError(3010);
            }

        } catch (UpdateError e) {
            ((UpdateManager) listener).error = e;
        } catch (FileNotFoundException e) {
            // FileNotFoundException is caught before IOException because it is a subclass; this
            // order keeps code 3004 reachable.
            e.printStackTrace();
            ((UpdateManager) listener).error = new UpdateError(3004);
        } catch (IOException e) {
            e.printStackTrace();
            ((UpdateManager) listener).error = new UpdateError(3005);
        } finally {

            if (connection != null) {
                connection.disconnect();
            }

        }

        return null;
    }

    @Override
    public void onPostExecute(Object o) {
        // AsyncTask calls this on the main thread after doInBackground unless the task was
        // cancelled; any error is already stored on the listener.
        listener.onFinish();
    }

    @Override
    public void onProgressUpdate(Object[] values) {
        // values[0] is the boxed int passed to publishProgress: 1 from downloadFile, 2 from
        // ProgressFile.write.
        switch ((Integer) values[0]) {
            case 1: //download started
                listener.onStart();
                break;

            case 2: //downloading file
                long currentTime = System.currentTimeMillis();
                long diff = currentTime - lastUpdateTime;
                if (diff >= 900) {
                    lastUpdateTime = currentTime;
                    elapsedTime = currentTime - startTime;
                    // Average bytes per second since the start; e.g. 2,000,000 bytes after 4,000
                    // ms gives 500,000.
                    speed = bytesSinceUpdate * 1000 / elapsedTime;
                    if (totalBytes > 0) {
                        // Counts resumed bytes toward the whole; e.g. (2,000,000 + 3,000,000) *
                        // 100 / 10,000,000 reports 50. Skipped when the length is unknown.
                        listener.onProgress((int) ((bytesSinceUpdate + resumedBytes) * 100 / totalBytes));
                    }
                }

                break;

        }
    }

    public DownloadTask(DownloadListener listener, Context context, String url, File targetFile) {
        this.context = context;
        this.listener = listener;
        this.url = url;
        this.targetFile = targetFile;
        if (this.targetFile.exists()) {
            resumedBytes = this.targetFile.length();
        }
    }

    public final long downloadFile() throws IOException, UpdateError {
        int DEFAULT_BUFFER_SIZE = 100 * 1024;
        checkNetwork();
        URL url = new URL(this.url);
        connection = (HttpURLConnection) url.openConnection();
        connection.setRequestProperty("Accept", "application/*");
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);

        connection.connect();
        this.checkResponseCode();
        this.totalBytes = this.connection.getContentLength();

        long freeSpace = 0;

        // If StatFs throws, freeSpace stays 0, so any download that still needs bytes fails the
        // space check below.
        try {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().toString());
            // Before API 18 only int getters exist; casting each to long first keeps the product
            // from overflowing int.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                freeSpace = (long) statFs.getAvailableBlocks() * (long) statFs.getBlockSize();
            } else {
                freeSpace = statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
            }
        } catch (RuntimeException re) {
        }

        // With unknown length (-1) the needed size is negative, so this check always passes.
        if (totalBytes - resumedBytes > freeSpace) {
            throw new UpdateError(3003);
        } else {
            // The existing file already holds every byte, so only the start is announced and
            // nothing is read; doInBackground still verifies the file.
            if (resumedBytes == totalBytes) {
                publishProgress(1);
                return 0;
            }

            // resume a partial download from where the existing file ends
            if (resumedBytes > 0) {
                connection.disconnect();
                URL connectedUrl = connection.getURL();
                connection = (HttpURLConnection) connectedUrl.openConnection();
                connection.setRequestProperty("Accept", "application/*");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.addRequestProperty("Range", "bytes=" + resumedBytes + "-");
                connection.connect();
                this.checkResponseCode();
                // A server that ignores the range sends the whole file again: start it anew.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                    resumedBytes = 0;
                    this.targetFile.delete();
                }

            }


            publishProgress(1);

            InputStream inputStream = connection.getInputStream();
            RandomAccessFile output;

            // Opening in "rw" creates the file if it was deleted above; writes go through
            // ProgressFile so each one updates progress.
            output = new ProgressFile(this.targetFile);

            int bytesRead = -1;
            int totalRead;
            byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
            BufferedInputStream input = new BufferedInputStream(inputStream, DEFAULT_BUFFER_SIZE);
            try {

                output.seek(output.length());
                totalRead = 0;

                final int TIMEOUT_30S = 30 * 1000;
                long speedMonitorStartTime = -1;
                while ((!isCancelled()) && ((bytesRead = input.read(buffer, 0, DEFAULT_BUFFER_SIZE)) != -1)) {
                    output.write(buffer, 0, bytesRead);
                    totalRead += bytesRead;

                    // Re-checked after every chunk, so losing connectivity mid-download aborts
                    // with UpdateError(3006).
                    checkNetwork();
                    // give up when the measured speed stays at zero for too long
                    if (speed != 0) {
                        speedMonitorStartTime = -1;
                    } else if (speedMonitorStartTime == -1) {
                        speedMonitorStartTime = System.currentTimeMillis();
                    } else if ((System.currentTimeMillis() - speedMonitorStartTime) > TIMEOUT_30S) {
                        // Checked only after a read returns; a read that blocks is bounded
                        // separately by the 10 s read timeout.
                        throw new UpdateError(3007);
                    }
                }

            } finally {
                output.close();
                input.close();
                inputStream.close();
            }

            if (!isCancelled()) {
                // Skipped when cancelled or when the length is unknown; e.g. 3,000,000 resumed
                // plus 7,000,000 read must equal 10,000,000.
                if (resumedBytes + totalRead != totalBytes && totalBytes != -1) {
                    throw new UpdateError(3009);
                }
            }


            return totalRead;

        }
    }

    public void checkResponseCode() throws IOException, UpdateError {
        int responseCode = connection.getResponseCode();
        // Accepts 200 and 206 only; any other status throws with the code as the error message.
        if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_PARTIAL) {
            throw new UpdateError(3008, "" + responseCode);

        }
    }

    /**
     * Inner class, so each write updates the enclosing task's bytesSinceUpdate and publishes code
     * 2.
     */
    public final class ProgressFile extends RandomAccessFile {

        public ProgressFile(File file) throws FileNotFoundException {
            super(file, "rw");
        }

        @Override
        public void write(byte[] buffer, int offset, int count) throws IOException {
            super.write(buffer, offset, count);
            bytesSinceUpdate += count;
            publishProgress(2);

        }
    }
}
