/*
 * Screen for one book. Besides the name and description, it shares state with its two fragments
 * through public fields and getDescription. Selection is a mutable holder that lets the fragments
 * agree on the chosen chapter index.
 */
package jalvarel.caipu1;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.list.ChapterListFragment;
import app.list.DetailInfoFragment;
import jalvarel.caipu1.base.BaseActivity;

// 菜谱书界面：上方详细信息，下方章节列表；书名（book）和简介（jianjie）来自启动它的Intent
public class SthreelistActivitygv extends BaseActivity {

    public List<Fragment> fragments = new ArrayList<>();
    public String bookName;
    /**
     * The index starts at 0, the first chapter.
     */
    public Selection selection = new Selection();
    private String description;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bookName = getIntent().getStringExtra("book");
        // The extras are read before the fragments are added, so they are ready when the fragments
        // build their views.
        description = getIntent().getStringExtra("jianjie");
        setContentView(R.layout.activity_threelist);
        ((TextView) findViewById(R.id.tv_book_name)).setText(bookName);
        fragments.add(new DetailInfoFragment());
        fragments.add(new ChapterListFragment());
        // commitNow runs synchronously, so both fragments exist before onCreate returns; get(0)
        // and get(1) depend on the add order above.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.detail_container, fragments.get(0))
                .add(R.id.chapter_container, fragments.get(1))
                .commitNow();
    }

    public String getDescription() {
        return description;
    }

    // 详细信息显示的章节
    public static class Selection {
        public int index;
    }
}
