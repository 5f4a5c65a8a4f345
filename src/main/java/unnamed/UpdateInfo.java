/*
 * Holds the details of one available app update as a mutable bean with no validation. It stores
 * flags for forced and ignored updates, a numeric version code with its display name, title and
 * content text, an update URL and an MD5 string. Until a setter runs, the booleans are false,
 * versionCode is 0 and the strings are null.
 */
package unnamed;

/**
 * Update model
 */
public class UpdateInfo {
    private boolean forced;
    private String updateContent;
    private String updateUrl;
    /**
     * Stored exactly as given, with no range check; no method here compares it against any other
     * version.
     */
    private int versionCode;
    private String versionName;
    private boolean ignore;
    private String updateTitle;
    private String md5;
    
    public boolean isForced() {
        return forced;
    }
    
    public void setForced(boolean forced) {
        this.forced = forced;
    }
    
    public String getUpdateContent() {
        return updateContent;
    }
    
    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }
    
    public String getUpdateUrl() {
        return updateUrl;
    }
    
    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }
    
    public int getVersionCode() {
        return versionCode;
    }
    
    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
    
    public String getVersionName() {
        return versionName;
    }
    
    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
    
    public boolean isIgnore() {
        return ignore;
    }
    
    public void setIgnore(boolean ignore) {
        this.ignore = ignore;
    }

    public String getUpdateTitle() {
        return updateTitle;
    }

    public void setUpdateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * Builds a debug string from six of the eight fields, leaving out updateTitle and md5. Null
     * strings print as the text null inside the quotes.
     */
    @Override
    public String toString() {
        return "Update{" +
                ", forced=" + forced +
                ", updateContent='" + updateContent + '\'' + ", updateUrl='" + updateUrl + '\'' +
                ", versionCode=" + versionCode +
                ", versionName='" + versionName + '\'' +
                ", ignore=" + ignore +
                '}';
    }
    
}
