package com.telsarix.enginesdk.up;

public class UpdateResult {
    /**
     * All fields are package-private, so the engine wrapper in this package can fill them
     * directly. Clients only read them through the getters.
     */
    int downCount;
    int totalDownCount;
    int copyCount;
    int totalCopyCount;
    int remainDays;
    int authResult;
    String[] updatedFiles;

    public UpdateResult() {
        this.downCount = 0;
        this.totalDownCount = 0;
        this.copyCount = 0;
        this.totalCopyCount = 0;
        this.remainDays = 0;
        // Starts at 2, not 0, before the engine reports an authentication result.
        this.authResult = 2;
        // Stays null until the engine fills it. doInBackground passes it to verifyFiles as it is.
        this.updatedFiles = null;
    }

    /**
     * 엔진에서 다운로드 완료된 file 개수를 반환한다.
     * @return download file count
     */
    public int getDownCount() {
        return downCount;
    }

    /**
     * 엔진 업데이트를 위해 다운로드가 필요한 전체 file 개수를 반환한다.
     * @return total download file count
     */
    public int getTotalDownCount() {
        return totalDownCount;
    }

    /**
     * 백신엔진업데이트를 위해 복사가 진행된 파일 개수를 반환한다.
     * @return copy file count
     */
    public int getCopyCount() {
        return copyCount;
    }

    /**
     * 백신엔진업데이트를 위해 복사가 진행되는 전체 파일의 개수를 반환한다.
     * @return total copy file count
     */
    public int getTotalCopyCount() {
        return totalCopyCount;
    }

    /**
     * 현재 백신엔진의 사용 가능한 남은 일(day)을 반환한다.
     * @return remain day
     */
    public int getRemainDays() {
        return remainDays;
    }

    /**
     * 엔진의 인증 결과를 반환한다.
     * @return 인증 결과 값
     */
    public int getAuthResult() {
        return authResult;
    }

    /**
     * 업데이트 결과로 업데이트 된 엔진 파일의 경로 값들을 반환한다.
     * @return updated files
     */
    protected String[] getUpdatedFiles() {
        return updatedFiles;
    }
}
