package com.telsarix.enginesdk;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 첨부장비 파일을 만드는 기능을 포함하고 있는 클래스
 */
class AttachmentMaker {
    private final static String TAG = "AttachmentMaker";   // Log에서 사용할 태그

    /* Context */
    Context context = null;

    /* 첨부장비 생성에 필요한 정보들 */
    final String attachmentPath;                        // 첨부장비 파일 경로
    File attachment = null;                             // 첨부장비 파일 정보
    /**
     * Prefix stripped from entry names in makeAttachment and prepended to relative paths in the
     * exclude lists.
     */
    final String ENGINE_DIR_PATH;                       // 장비 파일 SDKContext.getWorkingDirectory(Context) 경로
    final File engineDir;                               // 장비 파일 SDKContext.getWorkingDirectory(Context) 폴더

    ArrayList<String> excludeDirs   = null;             // 첨부에서 제외할 폴더
    ArrayList<String> excludeFiles  = null;             // 첨부에서 제외할 파일
    ArrayList<String> includeDirs   = null;             // 첨부에 포함할 폴더
    ArrayList<String> includeFiles  = null;             // 첨부에 포함할 파일

    /* Buffer Size */
    final int BUFFER_SIZE = 1024;

    /**
     * Constructor
     * 첨부장비를 만들기 윈한 초기화 작업을 한다.
     *
     * @param context
     * @param path 첨부장비 파일이 생성될 경로
     */
    protected AttachmentMaker(@NonNull Context context, @NonNull String path) {
        this.context = context;
        attachmentPath = path;
        attachment = new File(attachmentPath);
        ENGINE_DIR_PATH = SDKContext.getWorkingDirectory(this.context);
        engineDir = new File(ENGINE_DIR_PATH);
    }

    /**
     * 첨부장비 생성 시 제외할 폴더들을 전달받는다.
     *
     * @param dirList 첨부장비에서 제외할 폴더들
     * @return 0:에러없음, 그외:에러
     */
    protected int excludeDirs(ArrayList<String> dirList) {
        int ret = 0;

        // Null or empty lists return -15 and leave the previous setting unchanged.
        if (dirList == null || dirList.size() == 0) {
            ret = -15;
        } else {
            excludeDirs = dirList;
        }

        return ret;
    }

    /**
     * 첨부장비 생성 시 제외할 파일들을 전달받는다.
     *
     * @param fileList 첨부장비에서 제외할 파일들
     * @return 0:에러없음, 그외:에러
     */
    protected int excludeFiles(ArrayList<String> fileList) {
        int ret = 0;

        if (fileList == null || fileList.size() == 0) {
            ret = -15;
        } else {
            excludeFiles = fileList;
        }

        return ret;
    }

    /**
     * 첨부장비 생성 시 추가할 폴더들을 전달받는다.
     *
     * @param dirList 첨부장비에서 포함할 폴더들
     * @return 0:에러없음, 그외:에러
     */
    protected int includeDirs(ArrayList<String> dirList) {
        int ret = 0;

        if (dirList == null || dirList.size() == 0) {
            ret = -15;
        } else {
            includeDirs = dirList;
        }

        return ret;
    }

    /**
     * 첨부장비 생성 시 추가할 파일들을 전달받는다.
     *
     * @param fileList 첨부장비에서 포함할 파일들
     * @return 0:에러없음, 그외:에러
     */
    protected int includeFiles(ArrayList<String> fileList) {
        int ret = 0;

        if (fileList == null || fileList.size() == 0) {
            ret = -15;
        } else {
            includeFiles = fileList;
        }

        return ret;
    }

    /**
     * 첨부장비를 생성한다.
     *
     * @return 0:에러없음, 그외:에러
     */
    protected int makeAttachment() {
        int result = -1;

        FileInputStream fis = null;
        ZipOutputStream zos = null;

        byte[] buf = new byte[BUFFER_SIZE];
        HashSet<File> excludeFileSet = new HashSet<>();
        HashSet<File> attachmentFileSet = new HashSet<>();

        try {
            // Any earlier file at the path is removed first so a failed run never leaves the
            // previous archive behind.
            attachment.delete();
            // 첨부에서 제외할 파일 목록을 얻어옴
            if (makeFileSet(excludeDirs, excludeFiles, excludeFileSet, true) != 0) throw new Exception();
            // 첨부에 포함할 파일 목록을 얻어옴
            if (makeFileSet(includeDirs, includeFiles, attachmentFileSet, false) != 0) throw new Exception();
            // 엔진 폴더를 뒤져서 첨부에서 제외할 파일을 뺀 나머지 파일 목록을 얻어옴
            getFileList(engineDir, attachmentFileSet, excludeFileSet);

            zos = new ZipOutputStream(new FileOutputStream(attachmentPath));
            for (File aFile : attachmentFileSet) {
                // Files may vanish between listing and zipping; those are skipped rather than
                // failing the whole archive.
                if (!aFile.exists()) continue;
                fis = new FileInputStream(aFile);
                String filePath = aFile.getAbsolutePath();
                ZipEntry ze = null;
                // ENGINE_DIR_PATH로 시작되는 부분은 제거하고 그 나머지 부분만 첨부장비의 entry이름으로 사용함
                if (filePath.startsWith(ENGINE_DIR_PATH)) {
                    // For example, with ENGINE_DIR_PATH "/data/x" the file "/data/x/a/b.txt"
                    // becomes the entry "/a/b.txt"; the leading separator stays.
                    ze = new ZipEntry(filePath.substring(filePath.indexOf(ENGINE_DIR_PATH) + ENGINE_DIR_PATH.length()));
                } else {
                    // Files outside the engine directory keep their full absolute path as the
                    // entry name.
                    ze = new ZipEntry(filePath);
                }
                ze.setTime(aFile.lastModified());
                zos.putNextEntry(ze);

                int len;
                // read returns -1 at end of stream; a 0-length read also ends the loop.
                while ( (len = fis.read(buf)) > 0 ) {
                    zos.write(buf, 0, len);
                }

                zos.closeEntry();
                fis.close();
            }

            result = 0;
        } catch (Exception e) {
            result = -1;
        } finally {
            // Closing here covers the stream left open when an exception interrupts a file in the
            // loop.
            if (fis != null) { try {fis.close();} catch (Exception e) {} }
            if (zos != null) { try {zos.close();} catch (Exception e) {} }
        }

        // On any failure the partial zip is deleted and the native step is not run.
        if (result != 0) {
            attachment.delete();
            return -1;
        }
        return native_makeAttachment(attachmentPath);
    }

    /**
     * 첨부장비에서 제외/포함할 파일들을 HashSet에 넣어준다.
     *
     * @param dirList 폴더 리스트
     * @param fileList 파일 리스트
     * @param outputSet File이 담길 HashSet
     * @param isExcludeSet 첨부에서 제외할 파일인 경우(true)
     * @return 0:에러없음, 그외:에러
     */
    private int makeFileSet(ArrayList<String> dirList, ArrayList<String> fileList, HashSet<File> outputSet, boolean isExcludeSet) {
        int ret = -1;

        // 입력받은 폴더 경로를 File object로 만들어서 폴더 아래의 모든 파일을 HashSet에 넣어준다.
        if (dirList != null) {
            File dir = null;
            for (String aDir : dirList) {
                // Exclude paths are relative to the engine directory and are joined by plain
                // concatenation, so they need a leading separator.
                if (isExcludeSet) dir = new File(ENGINE_DIR_PATH + aDir);
                else dir = new File(aDir);              // exclude가 아닐 때는 include content 설정을 하므로 full path로 들어옴
                // Missing entries are ignored, but an existing path of the wrong kind aborts with
                // -1 and leaves the set partly filled.
                if (!dir.exists()) continue;
                if (!dir.isDirectory()) return ret;
                // 입력받은 완전한 폴더 경로를 넘겨줌
                getFileList(dir, outputSet, null);
            }
        }

        // 입력받은 파일 경로를 File object로 만들어서 HashSet에 넣어준다.
        if (fileList != null) {
            File file = null;
            for (String aFilePath : fileList) {
                if (isExcludeSet) file = new File(ENGINE_DIR_PATH + aFilePath);
                else file = new File(aFilePath);        // exclude가 아닐 때는 include content 설정을 하므로 full path로 들어옴
                if (!file.exists()) continue;
                if (file.isDirectory()) return ret;
                outputSet.add(file);
            }
        }
        ret = 0;

        return ret;
    }

    /**
     * 입력받은 File의 하위 파일, 디렉토리의 File들을 재귀적으로 HashSet에 넣어준다.
     *
     * @param f 파일 또는 폴더
     * @param outputSet File이 담길 HashSet
     * @param excludeSet 제외할 파일들이 담긴 HashSet. 해당 HashSet에 포함되어 있는 경우 outputSet에 담지 않는다.
     */
    private void getFileList(@NonNull File f, HashSet<File> outputSet, @Nullable HashSet<File> excludeSet) {
        if (f.isDirectory()) {
            File[] fileList = f.listFiles();
            // listFiles returns null when the directory cannot be read; that branch is logged and
            // skipped, not treated as an error.
            if (fileList == null) {
                SDKLogger.normalLog(TAG, "Can not access " + f.getAbsolutePath() + " folder");
                return;
            }
            for (File aFile : fileList) {
                getFileList(aFile, outputSet, excludeSet);
            }
        } else {
            // exclude Dir이 null 이면 이 파일은 exclude에 해당되지 않는 파일
            if (excludeSet != null) {
                // Matching uses File.equals, which compares path strings, so an exclude entry only
                // matches when its path is spelled the same way as the listed file.
                if (!excludeSet.contains(f)) outputSet.add(f);
            } else {
                // exclude 파일이 아닌 경우 outputSet에 넣어줌
                outputSet.add(f);
            }
        }

    }

    /**
     * JNI - 첨부장비 생성의 최종단계로, 생성된 첨부장비 파일을 native 코드에서 처리한다.
     *
     * @param zipPath 첨부장비 파일 경로
     * @return 0:성공, 그외:실패
     */
    private native int native_makeAttachment(String zipPath);

    /*
        Load Native Library
     */
    static {
        // The native library must be loaded before native_makeAttachment can be called; loading
        // happens when the class is first used.
        System.loadLibrary("EngineManager");
    }
}
