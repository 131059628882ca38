package jalvarel.caipu1.ui.read;

import jalvarel.caipu1.base.BaseActivity;

// 阅读界面
public class ReadActivity extends BaseActivity {
}
