/*
 * Builds and posts app notifications through a single cached NotificationManager, either as a
 * standard notification with HTML-formatted title and text or as a custom RemoteViews layout with
 * a left or right image slot. showNotification picks a sound from a source key and fills
 * placeholders in custom text. It uses the custom layout only when custom title and content are
 * both present and the icon type is left or right. Both of its paths start from createBaseBuilder
 * and, on Android O and later, attach a high-importance channel before posting. notifyWithTag and
 * notifyDefault post builders made by the caller after rebuilding the channel with or without
 * sound. On the custom layout, text colors are switched when the system notification text color,
 * measured by inflating a blank notification, is far from black.
 */
package unnamed;

import android.app.Notification;
import android.app.Notification.Builder;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

//
//NotificationHelper 是一个用于处理 Android 系统通知的工具类，提供了创建、显示、更新和取消通知的功能。
//        1.单例实例：
//        通过 getInstance(Context) 方法获取 NotificationHelper 的单例实例。
//2.通知管理器：
//        管理 NotificationManager 服务，提供通知的基本操作。
//3.音效处理：
//        支持不同类型的通知音效，包括默认音效、苹果手机通知音效和金币音效。
//        提供设置通知音效的通道，以便在 Android 8.0 以上版本中使用通知通道。
//4.通知显示：
//        提供两种类型的通知：基本通知和自定义布局通知。
//        根据提供的信息设置通知的标题、内容、图标、音效等，并显示通知。
//        支持显示大图标和图片。
//5.通知渠道创建和更新：
//        在 Android 8.0 及以上版本中，支持创建和更新通知渠道。
//        根据配置和静音设置更新通知渠道的属性。
//6.通知取消：
//        提供取消特定通知和所有通知的方法。
//7.辅助功能：
//        提供获取默认文本颜色的逻辑，以适应不同的系统主题（如暗模式和亮模式）。
//
//        主要方法
//getInstance(Context)：获取 NotificationHelper 的单例实例。
//
//showNotification(...)：显示通知，支持不同的样式和声音。
//
//notifyWithTag(...)：使用标签显示通知。
//
//cancelTag(...)：取消特定标签的通知。
//
//createChannel(...)：创建通知通道。
//
//updateChannel(...)：更新通知通道的属性。
//
//注意事项
//音效路径：在使用自定义音效时，确保提供正确的音效路径，并确保文件存在。
public class NotificationHelper {

    /**
     * Fetched once in the constructor and may be null, which cancelAll, cancelTag and
     * updateChannel check before use.
     */
    private final NotificationManager notificationManager;

    /**
     * Source keys compared in getSoundUri to pick the notify_iphone or notify_gold raw sound; any
     * other source gives no custom sound.
     */
    private final String iphoneSoundKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String goldSoundKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Placeholders in custom title and content: the first is replaced by the saved user name or a
     * decoded default, the second by a decoded fallback text.
     */
    private final String namePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String fallbackPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Icon type codes. Right and left each show one image slot. Both (3) is not a valid
     * custom-layout type, and it also suppresses the large icon on the standard notification.
     */
    private final int rightIconType = 1;
    private final int leftIconType = 2;
    private final int bothIconType = 3;

    /**
     * Treats light system notification text, meaning a color not close to black, as dark mode.
     * Example: white text (255,255,255) lies about 441.7 from black, above the 180 threshold, so
     * dark mode is assumed.
     */
    private boolean isDarkMode(Context context) {
        return !isColorSimilar(Color.BLACK, getDefaultTextColor(context));
    }

    private NotificationHelper(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile NotificationHelper instance;

    /**
     * Only the Context from the first call is used; later calls return the same instance and
     * ignore their argument.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Priority 2 is PRIORITY_MAX, auto-cancel removes the notification when tapped, and from
     * Lollipop on, private visibility hides its content on a secure lock screen. A null soundUri
     * sets no custom sound on the builder.
     */
    private Builder createBaseBuilder(Context context, PendingIntent pendingIntent, Uri soundUri) {
        //通知小图标
        int smallIcon = DeviceInfo.isSuspiciousDevice() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;

        Builder builder = new Builder(context)
                .setSmallIcon(smallIcon)
                .setSound(soundUri)
                .setPriority(2)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        return builder;
    }

    /**
     * On Android O and later a notification is shown only if its channel exists, so this creates a
     * high-importance channel and binds the builder to it. Creating a channel whose id already
     * exists does not change its sound, so the custom sound applies only when the id is first
     * created; a null soundUri keeps the system default.
     */
    private void configureChannel(ChannelInfo channelInfo, Uri soundUri, Builder builder, NotificationManager notificationManager) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String channelId = channelInfo.channelId;
            String channelName = channelInfo.channelName;

            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
            setChannelSound(soundUri, mChannel);
            notificationManager.createNotificationChannel(mChannel);
            builder.setChannelId(channelInfo.channelId);
        }
    }

    /**
     * On O and later the channel is rebuilt before every post so the isVS setting takes effect,
     * and isVS true means silent. The notification is then posted under tag and id, so a later
     * post with the same pair replaces it and cancelTag with the same pair removes it.
     */
    public void notifyWithTag(String tag, int notificationId, ChannelInfo channelInfo, Builder builder, boolean isDND, boolean isVS) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            updateChannel(channelInfo, isDND, isVS);
            builder.setChannelId(channelInfo.channelId);
        }
        NotificationManager mNotificationMgr = notificationManager;
        Notification notification = builder.build();
        mNotificationMgr.notify(tag, notificationId, notification);
        PushAutoTrackHelper.onNotify(mNotificationMgr, tag, notificationId, notification);
    }

    public void updateChannel(ChannelInfo channelInfo, boolean isDND, boolean isVS) {
        // 渠道已存在时先删除再重建，以便更新声音设置
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (notificationManager == null) {
                return;
            }
            String channelId = channelInfo.channelId;
            String channelName = channelInfo.channelName;
            if (notificationManager.getNotificationChannel(channelId) == null) {
                // High importance lets the notification make sound and appear as a heads-up,
                // matching the channel built in configureChannel.
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
                configureChannelSound(isVS, mChannel);
                notificationManager.createNotificationChannel(mChannel);
            } else {
                notificationManager.deleteNotificationChannel(channelId);
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
                configureChannelSound(isVS, mChannel);
                notificationManager.createNotificationChannel(mChannel);
            }
        }
    }

    /**
     * isSoundDisabled true gives a silent channel with lights and vibration off. False uses the
     * default notification sound with lights and vibration on. The vibration pattern is empty in
     * both cases.
     */
    private void configureChannelSound(boolean isSoundDisabled, NotificationChannel mChannel) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (isSoundDisabled) {
                mChannel.setSound(null, null);
                mChannel.setVibrationPattern(new long[]{});
            } else {
                mChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                mChannel.setVibrationPattern(new long[]{});
            }
            mChannel.enableLights(!isSoundDisabled);
            mChannel.enableVibration(!isSoundDisabled);
        }
    }

    public void cancelAll() {
        NotificationManager mNotificationMgr = notificationManager;
        if (mNotificationMgr != null) {
            mNotificationMgr.cancelAll();
        }
    }

    /**
     * A null tag matches notifications posted by notifyDefault, or by showNotification under the
     * same id.
     */
    public void cancelTag(String tag, int id) {
        NotificationManager mNotificationMgr = notificationManager;
        if (mNotificationMgr != null) {
            mNotificationMgr.cancel(tag, id);
        }
    }

    /**
     * Posts with a null tag, the same slot that notify(id, notification) uses in showNotification.
     */
    public void notifyDefault(int notificationId, ChannelInfo channelInfo, Builder builder, boolean isDND, boolean isVS) {
        notifyWithTag(null, notificationId, channelInfo, builder, isDND, isVS);
    }

    /**
     * Creates or rebuilds the channel with sound, lights and vibration on, since isVS is passed as
     * false.
     */
    public void createChannel(ChannelInfo channelInfo) {
        updateChannel(channelInfo, true, false);
    }

    /**
     * source must be non-null because getSoundUri calls equals on it. Custom text is used only
     * when customTitle and customContent are both non-empty, and it then replaces title and
     * content even when iconType is not left or right. Example: custom text with iconType 3 gives
     * a standard notification showing the custom text and no large icon.
     */
    public void showNotification(Context context, ChannelInfo channelInfo, int notificationId, PendingIntent pendingIntent, String title, String content, String customTitle, String customContent, int iconType, String imgUrl, String source) {
        Uri soundUri = getSoundUri(context, source);
        boolean hasCustomContent = !(TextUtils.isEmpty(customTitle) || TextUtils.isEmpty(customContent));

        if (hasCustomContent) {
            String userName = UserSettings.getInstance().getSavedNullableString();
            // An empty saved name falls back to a decoded default, so the name placeholder is
            // always replaced with some text.
            String savedContent = TextUtils.isEmpty(userName) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : userName;
            String fallbackText = StringDecoder.decode(new byte[]{}, new byte[]{});

            // replace swaps every occurrence of a placeholder, in title and content alike.
            customTitle = customTitle.contains(namePlaceholder) ? customTitle.replace(namePlaceholder, savedContent) : customTitle;
            customTitle = customTitle.contains(fallbackPlaceholder) ? customTitle.replace(fallbackPlaceholder, fallbackText) : customTitle;
            customContent = customContent.contains(namePlaceholder) ? customContent.replace(namePlaceholder, savedContent) : customContent;
            customContent = customContent.contains(fallbackPlaceholder) ? customContent.replace(fallbackPlaceholder, fallbackText) : customContent;

            title = customTitle;
            content = customContent;

            if (isValidIconType(iconType)) {
                showCustomNotification(context, channelInfo, notificationId, pendingIntent, title, content, iconType, imgUrl, soundUri);
                return;
            }
        }

        Builder builder = createBaseBuilder(context, pendingIntent, soundUri);
        builder.setContentTitle(Html.fromHtml(title));
        builder.setContentText(Html.fromHtml(content));
        if (iconType != bothIconType) {
            Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.business_app_icon);
            builder.setLargeIcon(largeIcon);
        }

        NotificationManager mNotificationMgr = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        configureChannel(channelInfo, soundUri, builder, mNotificationMgr);

        Notification notification = builder.build();
        // Device class 5 also gets FLAG_ONGOING_EVENT; assigning flags here replaces any flags
        // that build() had set.
        int deviceClass = DeviceInfo.getDeviceClass();
        if (deviceClass == 5) {
            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }
        mNotificationMgr.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(mNotificationMgr, notificationId, notification);
    }

    /**
     * Joins a decoded prefix, the package name, a decoded separator and the raw resource id of the
     * chosen sound into a URI. An unrecognized source returns null, which leaves the default sound
     * on both builder and channel.
     */
    private Uri getSoundUri(Context context, String source) {
        if (source.equals(iphoneSoundKey)) {
            return Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_iphone);
        } else if (source.equals(goldSoundKey)) {
            return Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_gold);
        }
        return null;
    }

    /**
     * Always marks the custom notification ongoing as well as auto-cancel. When an image slot is
     * shown and imgUrl is non-empty, the built notification, its view and the slot id go to a
     * ShowTask on a background thread instead of being posted here; otherwise it is posted here
     * without an image.
     */
    private void showCustomNotification(Context context, ChannelInfo channelInfo, int notificationId, PendingIntent pendingIntent, String title, String content, int iconType, String imgUrl, Uri soundUri) {
        RemoteViews customView = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        customView.setTextViewText(R.id.tv_title, Html.fromHtml(title));
        customView.setTextViewText(R.id.tv_content, Html.fromHtml(content));

        // target is the id of the visible image view, or 0 when none is shown.
        int target = setIcon(iconType, customView);

        // Reading the system text color inflates a system layout, so any failure is caught and
        // only the recoloring is skipped.
        try {
            if (isDarkMode(context)) {
                customView.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.custom_notification_title_color));
                customView.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.custom_notification_content_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Builder builder = createBaseBuilder(context, pendingIntent, soundUri);
        builder.setContent(customView);

        NotificationManager mNotificationMgr = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        configureChannel(channelInfo, soundUri, builder, mNotificationMgr);

        Notification notification = builder.build();
        notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;

        if (target != 0 && !TextUtils.isEmpty(imgUrl)) {
            ThreadHandlers.postToBackground(new ShowTask(this, context, imgUrl, mNotificationMgr, notificationId, notification, customView, target));
        } else if (mNotificationMgr != null) {
            mNotificationMgr.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(mNotificationMgr, notificationId, notification);
        }
    }

    /**
     * For right or left, shows exactly one of the two image views and returns its id; any other
     * type hides both and returns 0.
     */
    private int setIcon(int iconType, RemoteViews customView) {
        switch (iconType) {
            case rightIconType:
                customView.setViewVisibility(R.id.iv_left, View.GONE);
                customView.setViewVisibility(R.id.iv_right, View.VISIBLE);
                return R.id.iv_right;
            case leftIconType:
                customView.setViewVisibility(R.id.iv_left, View.VISIBLE);
                customView.setViewVisibility(R.id.iv_right, View.GONE);
                return R.id.iv_left;
            default:
                customView.setViewVisibility(R.id.iv_left, View.GONE);
                customView.setViewVisibility(R.id.iv_right, View.GONE);
                return 0;
        }
    }

    private boolean isValidIconType(int iconType) {
        return iconType == leftIconType || iconType == rightIconType;
    }

    /**
     * Builds a blank notification and inflates its standard content layout to read the text color
     * the system uses: the title view's color if it exists, else the result of scanning the tree.
     * From Android N on, createContentView is needed because the built notification does not carry
     * a contentView.
     */
    private int getDefaultTextColor(Context context) {
        Builder basicBuilder = new Builder(context);
        Notification notification = basicBuilder.build();
        RemoteViews contentView;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentView = basicBuilder.createContentView();
        } else {
            contentView = notification.contentView;
        }
        int layoutId = contentView.getLayoutId();
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        if (viewGroup.findViewById(android.R.id.title) != null) {
            return ((TextView) viewGroup.findViewById(android.R.id.title)).getCurrentTextColor();
        }
        return findTextColor(viewGroup);
    }

    /**
     * Alpha is forced to opaque so only RGB is compared, then the Euclidean distance is checked
     * against 180. Example: 0xDE000000, black with partial alpha, becomes (0,0,0) with distance 0
     * from black, so it counts as similar.
     */
    private boolean isColorSimilar(int color1, int color2) {
        color1 |= 0xff000000;
        color2 |= 0xff000000;

        int r1 = Color.red(color1);
        int g1 = Color.green(color1);
        int b1 = Color.blue(color1);

        int r2 = Color.red(color2);
        int g2 = Color.green(color2);
        int b2 = Color.blue(color2);

        // 计算两个颜色之间的欧氏距离
        double distance = Math.sqrt(Math.pow(r1 - r2, 2) + Math.pow(g1 - g2, 2) + Math.pow(b1 - b2, 2));

        // 阈值，可以根据需要调整
        double threshold = 180.0;

        return distance < threshold;
    }

    //找不是白色的颜色就是
    private int findTextColor(ViewGroup viewGroup) {
        // Breadth-first walk that uses the list as a queue: child groups are appended, text views
        // are checked, and each processed group is removed from the front. The last non-white
        // TextView visited wins. With none, TRANSPARENT is returned, which isColorSimilar reads as
        // black, so isDarkMode then returns false.
        LinkedList<ViewGroup> allChildViewGroup = new LinkedList<>();
        allChildViewGroup.add(viewGroup);

        int defaultTextColor = Color.TRANSPARENT;
        while (allChildViewGroup.size() > 0) {
            ViewGroup childViewGroup = allChildViewGroup.getFirst();
            for (int i = 0; i < childViewGroup.getChildCount(); i++) {
                if (childViewGroup.getChildAt(i) instanceof ViewGroup) {
                    allChildViewGroup.add((ViewGroup) childViewGroup.getChildAt(i));
                } else if (childViewGroup.getChildAt(i) instanceof TextView) {
                    // Only exact opaque white is skipped; white with a different alpha is taken as
                    // a text color.
                    if (((TextView) childViewGroup.getChildAt(i)).getCurrentTextColor() != Color.WHITE) {
                        defaultTextColor = ((TextView) childViewGroup.getChildAt(i)).getCurrentTextColor();
                    }
                }
            }
            allChildViewGroup.remove(childViewGroup);
        }
        return defaultTextColor;
    }

    /**
     * A null uri returns early and leaves the channel's default sound. Otherwise the sound is
     * tagged as notification sonification so it plays as a notification sound.
     */
    private void setChannelSound(Uri uri, NotificationChannel mChannel) {
        if (uri == null) {
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            mChannel.setSound(uri, attributes);
        }
    }

}
