package unnamed;

import java.util.List;

/**
 * 广告信息类
 * 用于存储广告相关的信息
 */
public class AdInfo2 extends ReportConfig {
    // 广告链接
    public String url;
    // 图片URL列表
    public List<String> imageUrls;
    // 广告类型
    public String adType;
    // 应用ID
    public String appId;
    // 包名
    public String packageName;
    // 广告标题
    public String title;
    // 广告内容
    public String content;
    // 过期时间
    public Long expireTime;
    // 是否可见
    public boolean isVisible;
    // 是否可用
    public boolean isEnabled;
    // 是否有效
    public boolean isValid;
    // 广告源ID2
    public String adSourceId;
    public String adPositionId;
    public String adCodeId;
    // 是否被点击过
    public boolean isClicked;
    // 会话ID2
    public String sessionId2;
    // 加载状态
    public LoadStatus loadStatus;
}
