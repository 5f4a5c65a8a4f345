package unnamed;

import org.json.JSONObject;

/** The update check's answer (the backend's version JSON) read into an UpdateInfo; UpdateConfig's update parser. */
public class UpdateParser extends SessionResolver {

    @Override
    public UpdateInfo resolveEntry(String entryName) throws Exception {
        JSONObject json = new JSONObject(entryName);
        UpdateInfo info = new UpdateInfo();
        info.setVersionCode(json.getInt("versionCode"));
        info.setVersionName(json.optString("versionName"));
        info.setUpdateUrl(json.optString("updateUrl"));
        info.setUpdateContent(json.optString("updateContent"));
        info.setForced(json.optBoolean("forced"));
        info.setIgnore(json.optBoolean("ignore"));
        info.setMd5(json.optString("md5"));
        return info;
    }
}
