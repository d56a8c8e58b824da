/*
 * Routes taps on MapChooserDialog's options by index. Index 0 only dismisses. Indices 1, 2 and 3,
 * and every other value, each pass a different app package name together with the dialog's
 * longitude and latitude to c_2.J, then dismiss.
 */
package app.dialog;

import android.view.View;

public final class MapChooserClickListener implements View.OnClickListener{

    public final int index;
    public final MapChooserDialog dialog;

    public MapChooserClickListener(MapChooserDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                //高德地图
                com.bumptech.glide.c_2.J(dialog.getContext(), "com.autonavi.minimap", dialog.longitude, dialog.latitude);
                dialog.dismiss();
                break;
            case 2:
                //百度地图
                com.bumptech.glide.c_2.J(dialog.getContext(), "com.baidu.BaiduMap", dialog.longitude, dialog.latitude);
                dialog.dismiss();
                break;
            case 3:
                //腾讯地图
                com.bumptech.glide.c_2.J(dialog.getContext(), "com.tencent.map", dialog.longitude, dialog.latitude);
                dialog.dismiss();
                break;
            // Index 4, and any index not matched above, lands here.
            default:
                //谷歌地图
                com.bumptech.glide.c_2.J(dialog.getContext(), "com.google.android.apps.maps", dialog.longitude, dialog.latitude);
                dialog.dismiss();
                break;

        }
    }
}
