/*
 * Applies the loader's scale to a RatioLayout container before handing the ad result to
 * AdImageLoader, then prints elapsed time when it exceeds a fixed threshold.
 */
package unnamed;

import android.view.ViewGroup;

import com.talratra.guang.pack.view.RatioLayout;

public class RatioLayoutBinder extends AdImageLoader {

	public RatioLayoutBinder(RatioLayout container) {
		super(container);
	}

	@Override
	public void onResult(AdPresenter<?> ad) {
		long startTime = System.currentTimeMillis();
		// 设置广告比例
		float ratio = this.scale;
		// A scale of zero or less leaves the layout's ratio as it was.
		if (ratio > 0.0F) {
			ViewGroup container = this.container;
			if (container instanceof RatioLayout) {
				((RatioLayout) container).setRatio(ratio);
			}
		}
		super.onResult(ad);

		// 计算性能指标
		long duration = System.currentTimeMillis() - startTime;
		boolean flag = duration > 1710758470290L;
		if (flag) {
			System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
}
