package app.webview;

import jalvarel.caipu1.R;

// 旋转圆形图片的属性（res/values/attrs.xml），下标即代码中的下标：
// 0 颜色，1 边框宽度，2 图片，3 是否旋转，4 方向，5 速度
public class Styleable {
    public static final int[] rotatecircleimageview = {
            R.attr.circleColor,
            R.attr.circleWidth,
            R.attr.image,
            R.attr.isRotate,
            R.attr.rotateDirection,
            R.attr.rotateSpeed
    };
}
