/*
 * Runs off the UI thread to import a PKCS#12 certificate. It writes the activity's PKCS#12 bytes
 * into a file under the app-private files directory and hands a path to CertMgr.importCert. It
 * then removes the written files and reports the outcome to the activity's import handler as a
 * Message. The message's what is one of the activity's success, import-result, failure or error
 * codes.
 */
package app.core;

import android.os.Message;

import com.nortevia.xecure.crypto.CertMgr;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import sam.myanycar.samsungFire.cert.CertImportActivity;

public class CertImportTask implements Runnable {
    /**
     * Supplies the PKCS#12 bytes, the Handler that receives the outcome and every what code the
     * task can send.
     */
    public final CertImportActivity activity;

    public CertImportTask(CertImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FileOutputStream fos;
        Message m;
        File file;
        File file_p12;
        
        int importResult;
        String p12_file;

        p12_file = StringDecoder.unmaskText("");
        String dir_path = activity.getApplicationContext().getFilesDir() + DateHelper.unscramble("");
        
        file = new File(dir_path);
        file_p12 = new File(file, p12_file);
        
        // Stays null until the stream is opened, so the finally block closes only a stream that
        // was actually created.
        fos = null;
        
        try {
            byte[] emptyBytes = NFilterHelper.getEmptyBytes();
            String aesEncData = NFilterHelper.getAesEncData();
            // importCert gets this string path, built apart from file_p12, while the bytes are
            // written through file_p12; the two must name the same file.
            String file_name = dir_path + StringDecoder.unmaskText("") + p12_file;

            byte[] p12_data = activity.getPkcs12Bytes();
                        
            // mkdir creates only the last directory level. If that level is missing and cannot be
            // made, the error code is sent here and the method returns, so the send at the end is
            // not reached.
            if (!file.exists() && !file.mkdir()) {
                m = CertImportActivity.getImportHandler(activity).obtainMessage(CertImportActivity.getErrorCode(activity));
                CertImportActivity.getImportHandler(activity).sendMessage(m);
                return;
            }
			
			//p12 byte 파일 쓰기
            fos = new FileOutputStream(file_p12);
            fos.write(p12_data);
            if (fos != null) fos.close();

            // The write and close come first, so the file holds all of p12_data when its path is
            // handed over.
            importResult = CertMgr.getInstance().importCert(101, emptyBytes, aesEncData, aesEncData, file_name, null, null, null, null);

            // RESULT_SUCCESS maps to the success code. A result equal to the activity's
            // import-result code is forwarded as that same number. Anything else becomes the
            // failure code. For example, if importCert returns the value
            // getImportResultCode(activity) returns, msg.what is that value.
            if(importResult == CertHelper.RESULT_SUCCESS){
				m = CertImportActivity.getImportHandler(activity).obtainMessage(CertImportActivity.getSuccessCode(activity));
			}else{
				int resultCode = CertImportActivity.getImportResultCode(activity);
				
				if(importResult ==resultCode){
					m = CertImportActivity.getImportHandler(activity).obtainMessage(resultCode);
				}else{
					m = CertImportActivity.getImportHandler(activity).obtainMessage(CertImportActivity.getFailureCode(activity));
				}
			}
			
			//파일 삭제(한번 인증서 파일 불러온뒤는 파일을 삭제한다)
            if (file != null && file.exists()) file.delete();
            if (file != null && file_p12.exists()) file_p12.delete();

        } catch (IOException e) {
            // Any exception from the write, the import or the cleanup ends in the error code, and
            // that message is still sent after the finally block.
            m = CertImportActivity.getImportHandler(activity).obtainMessage(CertImportActivity.getErrorCode(activity));
        } catch (Exception e) {
            m = CertImportActivity.getImportHandler(activity).obtainMessage(CertImportActivity.getErrorCode(activity));
        }finally {
            try {
                if (fos != null) fos.close();
                if (fos != null) fos.close();
                if (fos != null) fos.close();
            } catch (IOException e) {
                m = CertImportActivity.getImportHandler(activity).obtainMessage(CertImportActivity.getErrorCode(activity));
            }
        }
        // The one send for every path that did not return early.
        CertImportActivity.getImportHandler(activity).sendMessage(m);
    }
}
