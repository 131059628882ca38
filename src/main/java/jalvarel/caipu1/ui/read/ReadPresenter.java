/*
 * Runs the reading screen. It turns the AudioBook list from the intent's "dataList" extra into
 * Chapter2 records, merges them into the stored chapter list, and shows them in a vertical
 * RecyclerView, with a side drawer holding the catalog in either order and fetching further pages
 * through ChapterLoader. Background threads and executor tasks reach the views only by posting
 * numbered messages to the Handler, which runs each code on the thread that built the presenter.
 * The reading position is kept in the Book as a chapter index plus a pixel offset, and it is saved
 * through BookDao only when the book has an id. The order of calls matters: doCreate wires the
 * listeners and calls loadChapters, which posts message 1 so that renderReader creates
 * layoutManager and the adapter. Until that first render, layoutManager is null.
 */
package jalvarel.caipu1.ui.read;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jalvarel.caipu1.AutoRefreshListView;
import jalvarel.caipu1.R;
import jalvarel.caipu1.SApplicationController;
import jalvarel.caipu1.base.BaseActivity;
import jalvarel.caipu1.base.BasePresenter;
import jalvarel.caipu1.ui.font.FontsActivity;

import app.web.BookApi;
import app.callback.Callback;
import app.data.service.BookDao;
import app.data.service.ChapterService;
import app.data.db.entity.Book;
import app.data.db.entity.Chapter2;
import app.common.dialog.ReadDialogs;
import app.model.Font;
import app.model.Language;
import app.common.font.ReadStyle;
import app.json.ChapterLoader;
import app.settings.SettingsManager;
import app.net.category.AudioBook;
import app.reader.ChapterListAdapter;
import app.reader.ReaderPageAdapter;
import app.settings.ReadSettings;
import app.common.util.BrightnessUtils;
import app.common.util.DateFormatUtil;
import app.util.StringUtils;
import app.common.util.ToastUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReadPresenter extends BasePresenter {

    /**
     * Owning screen; every view this presenter touches is reached through its getters.
     */
    public ReadActivity activity;

    /**
     * Saves the book's reading progress; updates are skipped for a book with an empty id, and
     * showDownloadConfirm inserts such a book.
     */
    public BookDao bookDao;

    public ChapterService chapterDao;

    /**
     * Read from the intent extra "book" in doCreate; its history chapter number holds the index of
     * the last visible chapter and its last read position holds a pixel offset inside that
     * chapter.
     */
    public Book book;

    /**
     * Chapters in reading order, passed to ReaderPageAdapter and to the catalog in sort mode 0;
     * mergeChapters grows or shrinks this same list in place, and remoteChapters is read by the
     * same index.
     */
    public ArrayList<Chapter2> chapters = new ArrayList<>();

    /**
     * Rebuilt as a reversed copy of chapters after every merge; the catalog shows it in sort mode
     * 1, so catalog row i maps to chapter chapters.size() - 1 - i.
     */
    public ArrayList<Chapter2> reversedChapters = new ArrayList<>();

    /**
     * Null until the first renderReader, so code that can run earlier (updateReadProgress, message
     * 7) checks it first.
     */
    public LinearLayoutManager layoutManager;

    /**
     * Loaded once in the constructor; every style, size, language or theme change edits it and
     * writes it back with SettingsManager.saveReadSettings.
     */
    public ReadSettings readSettings;

    // 阅读菜单对话框和样式设置对话框
    public Dialog progressMenuDialog;

    /**
     * Built on the first showStyleDialog and shown again on later calls instead of being rebuilt.
     */
    public Dialog styleDialog;


    // 忽略第一次滚动
    public boolean ignoreScroll = true;

    /**
     * Volatile because the auto-scroll loop thread and the delayed single-tap thread read it while
     * the UI thread writes it; clearing it ends the loop after its current sleep.
     */
    public volatile boolean autoScrolling = false;

    public long lastClickTime;

    /**
     * Two middle taps closer together than this many milliseconds count as a double tap; a single
     * tap also waits this long before the menu opens.
     */
    public long clickInterval = 200L;

    /**
     * 0 lists the catalog in chapter order and 1 lists it reversed; the sort view flips it.
     */
    public int sortMode = 0;

    /**
     * Raw screen Y of the latest touch, stored by the touch listener before the click handler
     * reads it to pick a tap zone.
     */
    public float touchY;

    /**
     * A quarter of the screen height, set in doCreate; taps above it page up.
     */
    public float topThreshold;

    /**
     * Three quarters of the screen height; taps below it page down. A 1920 px screen gives bands
     * at 480 and 1440.
     */
    public float bottomThreshold;

    /**
     * Created once by the first renderReader and refreshed on later renders.
     */
    public ReaderPageAdapter chapterAdapter;

    public ChapterListAdapter titleAdapter;

    /**
     * When true, the next renderReader keeps the current scroll instead of jumping to the saved
     * chapter, then clears the flag; the settings changes and the pull-to-refresh listener set it.
     */
    public boolean needRefresh;

    /**
     * Created anew in each updateTheme call, so loadMoreChapters can only run after a render has
     * called updateTheme.
     */
    public ChapterLoader chapterLoader;
    /**
     * Raw items from the intent plus every page loaded later; a chapter's content is copied from
     * the entry at the same index.
     */
    public List<AudioBook> remoteChapters;
    /**
     * Chapter2 copies of remoteChapters built by onMoreLoaded; it starts empty, so the first page
     * converts the intent items too.
     */
    public ArrayList<Chapter2> liveChapters;
    // 下载数量
    public int downloadCount = 0;


    /**
     * Message codes: 1 full render, 2 hide the loading view, 3 and 4 jump to a chapter, 5 save
     * progress, 6 restore the pixel offset, 7 one auto-scroll step, 8 open the menu, 9 show
     * download percent; the no-argument constructor binds it to the Looper of the constructing
     * thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 渲染文本
                case 1:
                    refreshAll();
                    break;

                case 2:// 加载完成
                    activity.getLoadingView().setVisibility(View.GONE);
                    activity.getRefreshLayout().finishRefresh();
                    break;

                case 3: {// 加载目录第N章
                    int position = msg.arg1;
                    activity.getContentRecyclerView().scrollToPosition(position);
                    // Only when the target is the last index or beyond does this schedule a
                    // message 4 for the same position, 50 ms later.
                    if (position >= chapters.size() - 1) {
                        loadChapterDelayed(position);
                    }
                    activity.getLoadingView().setVisibility(View.GONE);
                    break;
                }

                case 4: {// 加载进度栏第N章
                    int position = msg.arg1;
                    activity.getContentRecyclerView().scrollToPosition(position);
                    // While the saved chapter index is still below the target, another message 4
                    // is queued after 50 ms. This scroll-and-recheck repeats until
                    // updateReadProgress records a last visible index at or past the target.
                    if (book.getHisttoryChapterNum() < position) {
                        loadChapterDelayed(position);
                    }
                    activity.getLoadingView().setVisibility(View.GONE);
                    break;
                }

                case 5:
                    // 更新阅读进度
                    updateReadProgress(msg.arg1);
                    break;

                case 6:// 恢复上次阅读位置
                    // Scrolls by the stored offset inside the restored chapter, then zeroes the
                    // offset so a later restore does not apply it twice.
                    activity.getContentRecyclerView().scrollBy(0, book.getLastReadPosition());
                    book.setLastReadPosition(0);
                    if (!StringUtils.isEmpty(book.getId())) {
                        bookDao.update(book);
                    }
                    break;

                case 7:
                    if (layoutManager != null) {
                        // One auto-scroll step of 2 px; the check keeps it from running before the
                        // first render.
                        activity.getContentRecyclerView().scrollBy(0, 2);
                    }
                    break;

                case 8:
                    showProgressMenu();
                    break;

                case 9:
                    // obj is the download-progress TextView that startDownload attached to the
                    // message.
                    updateDownloadProgress((TextView) msg.obj);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Only builds lists, DAOs and the settings snapshot; all view wiring waits for doCreate.
     */
    public ReadPresenter(ReadActivity activity) {
        super(activity, activity.getLifecycle());
        this.remoteChapters = new ArrayList<>();
        this.liveChapters = new ArrayList<>();
        this.activity = activity;
        this.bookDao = new BookDao();
        this.chapterDao = new ChapterService();
        this.readSettings = SettingsManager.getReadSettings();
    }

    @Override
    public void doCreate() {
        // Day mode uses the configured background resource; night mode always uses the fixed night
        // background.
        if (readSettings.isDayStyle()) {
            activity.getDrawerLayout().setBackgroundResource(readSettings.getReadBgColor());
        } else {
            activity.getDrawerLayout().setBackgroundResource(R.color.sys_night_bg);
        }

        // Window brightness is changed only when it is not set to follow the system.
        if (!readSettings.isBrightFollowSystem()) {
            BrightnessUtils.setBrightness(activity, readSettings.getBrightProgress());
        }

        // The book must be set before loadChapters, which reads and clamps its saved chapter
        // index.
        book = (Book) activity.getIntent().getSerializableExtra("book");
        topThreshold = BaseActivity.screenHeight / 4;
        bottomThreshold = BaseActivity.screenHeight / 4 * 3;

        // 刷新和加载监听器
        activity.getRefreshLayout().setEnableLoadMore(false);
        activity.getRefreshLayout().setEnableOverScrollBounce(false);
        // Pull-to-refresh only sets needRefresh; the indicator is finished by renderReader or
        // message 2.
        activity.getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                needRefresh = true;
            }
        });

        activity.getLoadingView().setVisibility(View.VISIBLE);
        // 侧滑的目录列表
        activity.getCatalogListView().setOnItemClickListener((adapterView, view, index, id) -> {
            activity.getDrawerLayout().closeDrawer(Gravity.START);
            int position = 0;
            if (sortMode == 0) {
                position = index;
            } else {
                position = chapters.size() - 1 - index;
            }
            // 未加载的
            if (StringUtils.isEmpty(chapters.get(position).getContent())) {
                activity.getLoadingView().setVisibility(View.VISIBLE);
                chapters.get(position).setContent(remoteChapters.get(position).getContent());
                chapterDao.insertChapter(chapters.get(position));
                handler.sendMessage(handler.obtainMessage(4, position, 0));
            } else {
                activity.getContentRecyclerView().scrollToPosition(position);
                if (position > book.getHisttoryChapterNum()) {
                    loadChapterDelayed(position);
                }
            }
        });

        // 阅读进度监听器
        activity.getContentRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, final int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // ignoreScroll starts true, so the first onScrolled call is dropped; every later
                // one saves progress on the app executor using that call's dy.
                if (!ignoreScroll) {
                    SApplicationController.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            updateReadProgress(dy);
                        }
                    });
                } else {
                    ignoreScroll = false;
                }
            }
        });

        // Each click flips sortMode, swaps the label and rebuilds the catalog adapter over the
        // matching list.
        activity.getSortView().setOnClickListener(view -> {
            if (sortMode == 0) {
                activity.getSortView().setText(activity.getString(R.string.positive_sort));
                sortMode = 1;
                updateTitleAdapter();
            } else {
                activity.getSortView().setText(activity.getString(R.string.inverted_sort));
                sortMode = 0;
                updateTitleAdapter();
            }
        });

        // The drawer cannot be swiped open; it opens from the menu's catalog button, is unlocked
        // while open so it can be swiped shut, and is locked again once closed.
        activity.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        activity.getDrawerLayout().addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                activity.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                activity.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        loadChapters();
    }

    /**
     * When one chapter fills the whole viewport and dy is non-zero, dy is added to the stored
     * offset, so scrolls of 300 and then 200 px inside chapter 4 leave 500. Any other state resets
     * the offset to 0. The chapter index always becomes the last visible position. This runs on an
     * executor thread from the scroll listener as well as from message 5.
     */
    public final void updateReadProgress(int dy) {
        if (layoutManager == null) {
            return;
        }
        if (layoutManager.findFirstVisibleItemPosition() == layoutManager.findLastVisibleItemPosition() && dy != 0) {
            book.setLastReadPosition(book.getLastReadPosition() + dy);
        } else {
            book.setLastReadPosition(0);
        }
        book.setHisttoryChapterNum(layoutManager.findLastVisibleItemPosition());
        if (!StringUtils.isEmpty(book.getId())) {
            bookDao.update(book);
        }
    }

    /**
     * Must run before the adapter is attached, because clicks rely on the Y stored by the touch
     * listener; that listener returns false so the click is still delivered.
     */
    public final void setupTouchListeners() {
        chapterAdapter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touchY = event.getRawY();
                return false;
            }
        });

        chapterAdapter.setOnItemClickListener(new ReaderPageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 中间,双击开启自动滚屏,单击打开菜单
                if (touchY > topThreshold && touchY < bottomThreshold) {
                    // Any middle tap first stops a running auto-scroll.
                    autoScrolling = false;
                    long curOnClickTime = DateFormatUtil.getCurrentTime();
                    // A second middle tap within clickInterval starts auto-scroll, which sets
                    // autoScrolling, so the first tap's pending thread sees it and does not open
                    // the menu.
                    if (curOnClickTime - lastClickTime < clickInterval) {
                        startAutoScroll();
                    } else {
                        // 延时操作
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(clickInterval);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // 没有开启定时滚动
                                if (!autoScrolling) {
                                    handler.sendMessage(handler.obtainMessage(8));
                                }
                            }
                        }).start();

                    }
                    // A touch exactly on a threshold matches none of the three branches and does
                    // nothing.
                    lastClickTime = curOnClickTime;
                    // 下面,向下翻页
                } else if (touchY > bottomThreshold) {
                    // Pages down by one full screen height; the branch below pages up by the same
                    // amount.
                    activity.getContentRecyclerView().scrollBy(0, BaseActivity.screenHeight);
                    // 上面,向上翻页
                } else if (touchY < topThreshold) {
                    activity.getContentRecyclerView().scrollBy(0, -BaseActivity.screenHeight);
                }
            }
        });
    }

    public final void showProgressMenu() {
        autoScrolling = false;
        // This is the last visible index as a percent of the last index: index 5 of 11 chapters
        // gives 50. A book of one chapter divides by 1.
        int progress = layoutManager.findLastVisibleItemPosition() * 100 / Math.max(chapters.size() - 1, 1);
        // the menu of an earlier render is closed first
        if (progressMenuDialog != null) {
            progressMenuDialog.dismiss();
        }
        // In order, the listeners close the screen, step to the previous and next chapter, open
        // the catalog drawer, switch day or night mode, open the style dialog and seek by percent,
        // then a null argument and the download handler follow.
        progressMenuDialog = ReadDialogs.showReadMenuDialog(activity, readSettings.isDayStyle(), progress, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int curPosition = layoutManager.findLastVisibleItemPosition();
                // At index 0 there is nothing to step back to, but the progress bar is still set,
                // clamped to 0 percent.
                if (curPosition > 0) {
                    int newPosition = curPosition - 1;
                    activity.getContentRecyclerView().scrollToPosition(newPosition);
                }
                int newprogress = Math.max(curPosition - 1, 0) * 100 / Math.max(chapters.size() - 1, 1);
                ReadDialogs.progressBar.setProgress(newprogress);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int curPosition = layoutManager.findLastVisibleItemPosition();
                // Stepping forward also queues the 50 ms message 4 recheck so a newly reached
                // chapter gets loaded.
                if (curPosition < chapters.size() - 1) {
                    int newPosition = curPosition + 1;
                    activity.getContentRecyclerView().scrollToPosition(newPosition);
                    loadChapterDelayed(newPosition);
                }
                int newprogress = (curPosition + 1) * 100 / Math.max(chapters.size() - 1, 1);
                ReadDialogs.progressBar.setProgress(newprogress);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateTheme();
                activity.getDrawerLayout().openDrawer(Gravity.START);
                progressMenuDialog.dismiss();
            }
        }, new ReadDialogs.DayStyleCallback() {
            @Override
            public void onDayStyleChanged(Dialog dialog, View view, boolean isDayStyle) {
                toggleDayStyle(isDayStyle);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showStyleDialog();
            }
        }, new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                activity.getLoadingView().setVisibility(View.VISIBLE);
                // Maps the percent back to an index: 50 percent of 11 chapters gives 50 * 10 / 100
                // = 5. That chapter's content is copied from the remote item and stored before
                // message 4 jumps there.
                int futurePosition = progress * (chapters.size() - 1) / 100;
                chapters.get(futurePosition).setContent(
                        remoteChapters.get(futurePosition).getContent());
                chapterDao.insertChapter(chapters.get(futurePosition));
                handler.sendMessage(handler.obtainMessage(4, futurePosition, 0));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        }, null, new ReadDialogs.DownloadCallback() {
            @Override
            public void onDownload(Dialog dialog, View view, TextView tvDownloadProgress) {
                // A book with no id is not stored yet, so the user is asked first; the confirm
                // path inserts it before downloading.
                if (StringUtils.isEmpty(book.getId())) {
                    showDownloadConfirm(tvDownloadProgress);
                } else {
                    startDownload(tvDownloadProgress);
                }
            }
        });
    }

    /**
     * The positive button inserts the book and then starts the download; the negative button only
     * closes the dialog.
     */
    public final void showDownloadConfirm(final TextView tvDownloadProgress) {
        ReadDialogs.showConfirmDialog(activity, activity.getString(R.string.tip), activity.getString(R.string.download_no_add_tips), true,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        bookDao.insert(book);
                        startDownload(tvDownloadProgress);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Always closes the read menu first. The listeners, in order, apply a preset style, shrink the
     * font, enlarge the font, switch between simplified and traditional text, open the font picker
     * and start auto-scroll.
     */
    public final void showStyleDialog() {
        progressMenuDialog.dismiss();
        if (styleDialog != null) {
            styleDialog.show();
        } else {
            styleDialog = ReadDialogs.showReadSettingDialog(activity, readSettings,
                    new ReadDialogs.ReadStyleCallback() {
                        @Override
                        public void onReadStyleSelected(ReadStyle readStyle) {
                            applyReadStyle(readStyle);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            decreaseFontSize();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            increaseFontSize();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The language switch saves the settings and re-renders with
                            // needRefresh set, so the reader stays where it is.
                            if (readSettings.getLanguage() == Language.simplified) {
                                readSettings.setLanguage(Language.traditional);
                            } else {
                                readSettings.setLanguage(Language.simplified);
                            }
                            SettingsManager.saveReadSettings(readSettings);
                            needRefresh = true;
                            refreshAll();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, FontsActivity.class);
                            // Request code 1001 is the one onActivityResult checks for.
                            activity.startActivityForResult(intent, 1001);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startAutoScroll();
                            styleDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * After a 50 ms pause on a new thread, posts message 4 for the position; together with case 4
     * this forms the repeat that ends once the saved progress reaches the position.
     */
    public final void loadChapterDelayed(final int position) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(50);
                    handler.sendMessage(handler.obtainMessage(4, position, 0));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * After 100 ms, posts message 6, so the saved pixel offset is applied after renderReader's
     * jump to the saved chapter.
     */
    public final void scheduleProgressUpdate() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                    handler.sendMessage(handler.obtainMessage(6));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Reacts only to the font picker's OK result, which carries a Serializable "font" extra;
     * needRefresh keeps the scroll position during the re-render.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            Font font = (Font) data.getSerializableExtra("font");
            readSettings.setFont(font);
            needRefresh = true;
            renderReader();
        }
    }

    /**
     * Re-renders the pages and then restyles the catalog; updateTheme also recreates
     * chapterLoader.
     */
    public final void refreshAll() {
        renderReader();
        updateTheme();
    }

    /**
     * The first call builds the layout manager, the adapter and the touch handling; later calls
     * refresh the adapter. Without needRefresh, it jumps to the saved chapter and schedules the
     * offset restore; with it, the scroll stays and the flag clears. Every call ends by hiding the
     * loading view, finishing the refresh and opening the read menu.
     */
    public final void renderReader() {
        if (readSettings.isDayStyle()) {
            activity.getDrawerLayout().setBackgroundResource(readSettings.getReadBgColor());
        } else {
            activity.getDrawerLayout().setBackgroundResource(R.color.sys_night_bg);
        }
        if (chapterAdapter == null) {
            layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            activity.getContentRecyclerView().setLayoutManager(layoutManager);
            chapterAdapter = new ReaderPageAdapter(activity, R.layout.listview_chapter_content_item, chapters, book);
            setupTouchListeners();
            activity.getContentRecyclerView().setAdapter(chapterAdapter);
        } else {
            chapterAdapter.refresh();
        }
        if (!needRefresh) {
            activity.getContentRecyclerView().scrollToPosition(book.getHisttoryChapterNum());
            scheduleProgressUpdate();
        } else {
            needRefresh = false;
        }
        activity.getLoadingView().setVisibility(View.GONE);
        activity.getRefreshLayout().finishRefresh();
        showProgressMenu();
    }

    public final void loadMoreChapters() {
        // The number of items already fetched is sent as the offset string, so a list of 20 asks
        // for the page after item 20.
        int elementCount = remoteChapters == null ? 0 : remoteChapters.size();
        this.chapterLoader.loadMore("", "", book.getName(), "3", String.valueOf(elementCount));
    }

    /**
     * Builds a new adapter over the list that matches sortMode, rather than reordering the current
     * one.
     */
    public final void updateTitleAdapter() {
        if (sortMode == 0) {
            titleAdapter = new ChapterListAdapter(activity, R.layout.listview_chapter_title_item, chapters);
        } else {
            titleAdapter = new ChapterListAdapter(activity, R.layout.listview_chapter_title_item, reversedChapters);
        }
        activity.getCatalogListView().setAdapter(titleAdapter);
    }

    public final void updateTheme() {
        if (readSettings.isDayStyle()) {
            // Day mode colors the catalog title and sort label with the configured word color;
            // night mode uses the fixed night word color.
            activity.getCatalogTitleView().setTextColor(activity.getResources().getColor(readSettings.getReadWordColor()));
            activity.getSortView().setTextColor(activity.getResources().getColor(readSettings.getReadWordColor()));
        } else {
            activity.getCatalogTitleView().setTextColor(activity.getResources().getColor(R.color.sys_night_word));
            activity.getSortView().setTextColor(activity.getResources().getColor(R.color.sys_night_word));
        }
        if (readSettings.isDayStyle()) {
            activity.getCatalogLayout().setBackgroundResource(readSettings.getReadBgColor());
        } else {
            activity.getCatalogLayout().setBackgroundResource(R.color.sys_night_bg);
        }

        // Mode 0 highlights the saved chapter index. Mode 1 mirrors the last visible index, so
        // with 10 chapters and index 2 visible it highlights row 7. Mode 1 reads layoutManager, so
        // it needs a prior render.
        int selectedPostion = 0;
        if (sortMode == 0) {
            titleAdapter = new ChapterListAdapter(activity, R.layout.listview_chapter_title_item, chapters);
            int curChapterPosition = book.getHisttoryChapterNum();
            selectedPostion = curChapterPosition;
            titleAdapter.setSelectedPosition(selectedPostion);
        } else {
            titleAdapter = new ChapterListAdapter(activity, R.layout.listview_chapter_title_item, reversedChapters);
            int curChapterPosition = chapters.size() - 1 - layoutManager.findLastVisibleItemPosition();
            selectedPostion = curChapterPosition;
            titleAdapter.setSelectedPosition(selectedPostion);
        }
        activity.getCatalogListView().setAdapter(titleAdapter);
        activity.getCatalogListView().setSelection(selectedPostion);

        // A new loader and callback are set up on every theme refresh; only onMoreLoaded does any
        // work.
        chapterLoader = new ChapterLoader(activity);
        chapterLoader.setCallback(new ChapterLoader.LoadCallback() {
            @Override
            public void onFailed() {

            }

            @Override
            public void onMoreLoaded(List<AudioBook> list) {
                remoteChapters.addAll(list);
                // Only remote items past the end of liveChapters are converted, so each page adds
                // just its new tail before the whole list is merged.
                for (int index = liveChapters.size(); index < remoteChapters.size(); index++) {
                    Chapter2 item = new Chapter2();
                    item.setId(remoteChapters.get(index).getId());
                    item.setBookId(remoteChapters.get(index).getId());
                    item.setContent(remoteChapters.get(index).getContent());
                    item.setTitle(remoteChapters.get(index).getTitle());
                    item.setUrl(remoteChapters.get(index).getImgurl());
                    liveChapters.add(item);
                }
                book.setChapterTotalNum(liveChapters.size());

                mergeChapters(liveChapters);

                // The reversed list is rebuilt after the merge so sort mode 1 also sees the new
                // chapters.
                reversedChapters.clear();
                reversedChapters.addAll(chapters);
                Collections.reverse(reversedChapters);

                titleAdapter.notifyDataSetChanged();
                activity.getCatalogListView().onLoadComplete();
                activity.getCatalogListView().setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoaded(List<AudioBook> list) {
            }
        });

        // Reaching the end of the catalog list requests the next page.
        activity.getCatalogListView().setCallBack(new AutoRefreshListView.OnLoadListener() {
            @Override
            public void onLoad() {
                Log.e("HHHHHHH", "加载数据啦");
                loadMoreChapters();
            }
        });
    }

    public final void loadChapters() {
        // A missing extra leaves remoteChapters empty, which ends in the no-chapters branch below.
        Serializable chapterSet = activity.getIntent().getSerializableExtra("dataList");
        if (chapterSet != null) {
            remoteChapters.addAll((List<AudioBook>) chapterSet);
        }
        ArrayList<Chapter2> bookChapters = new ArrayList<>();
        // Each remote item becomes a Chapter2 whose id and book id both take the item id and whose
        // URL takes the image URL; mergeChapters later replaces both ids on chapters it appends.
        for (int index = 0; index < remoteChapters.size(); index++) {
            Chapter2 item = new Chapter2();
            item.setId(remoteChapters.get(index).getId());
            item.setBookId(remoteChapters.get(index).getId());
            item.setContent(remoteChapters.get(index).getContent());
            item.setTitle(remoteChapters.get(index).getTitle());
            item.setUrl(remoteChapters.get(index).getImgurl());
            bookChapters.add(item);
        }
        book.setChapterTotalNum(bookChapters.size());
        mergeChapters(bookChapters);

        reversedChapters.clear();
        reversedChapters.addAll(chapters);
        Collections.reverse(reversedChapters);

        // With no chapters, the loading view is hidden and no render is posted, so layoutManager
        // stays null.
        if (chapters.size() == 0) {
            ToastUtils.show("该书查询不到任何章节");
            activity.getLoadingView().setVisibility(View.GONE);
            needRefresh = false;
        } else {
            // Clamps the saved index into range: with 5 chapters, a saved 9 becomes 4 and a saved
            // -1 becomes 0.
            if (book.getHisttoryChapterNum() < 0) {
                book.setHisttoryChapterNum(0);
            } else if (book.getHisttoryChapterNum() >= bookChapters.size()) {
                book.setHisttoryChapterNum(bookChapters.size() - 1);
            }
            // Only the chapter being resumed has its content copied and stored before message 1
            // renders the reader.
            chapters.get(book.getHisttoryChapterNum()).setContent(
                    remoteChapters.get(book.getHisttoryChapterNum()).getContent());
            chapterDao.insertChapter(chapters.get(book.getHisttoryChapterNum()));
            handler.sendMessage(handler.obtainMessage(1));
        }
    }

    // 目录合并策略, 主要取决于获得的章节长度
    public final void mergeChapters(ArrayList<Chapter2> bookChapters) {
        // Over the overlapping indexes, a changed title replaces the stored title and URL, and the
        // content is cleared so it must be loaded again.
        for (int index = 0; index < chapters.size() && index < bookChapters.size(); index++) {
            Chapter2 oldItem = chapters.get(index);
            Chapter2 newItem = bookChapters.get(index);
            // 章节标题有变化
            if (!oldItem.getTitle().equals(newItem.getTitle())) {
                oldItem.setTitle(newItem.getTitle());
                oldItem.setUrl(newItem.getUrl());
                oldItem.setContent(null);
                chapterDao.update(oldItem);
            }
        }
        // 想追加 list 的情况
        if (chapters.size() < bookChapters.size()) {
            // New tail items get random 25-character ids and this book's id, then are saved as one
            // batch. With 3 stored chapters and 5 new ones, indexes 3 and 4 are appended and
            // subList(3, 5) is saved.
            int prePosition = chapters.size();
            for (int index = chapters.size(); index < bookChapters.size(); index++) {
                bookChapters.get(index).setId(StringUtils.getRandomString(25));
                bookChapters.get(index).setBookId(book.getId());
                chapters.add(bookChapters.get(index));
            }
            chapterDao.saveChapters(chapters.subList(prePosition, chapters.size()));
        } else if (chapters.size() > bookChapters.size()) {
            // Stored chapters beyond the new length are deleted from the store, then removed from
            // the same list in place.
            for (int index = bookChapters.size(); index < chapters.size(); index++) {
                chapterDao.delete(chapters.get(index));
            }
            chapters.subList(bookChapters.size(), chapters.size()).clear();
        }
    }

    /**
     * Resets the count and walks every chapter on the app executor. Chapters that already have
     * content are counted at once; others are fetched, stored and counted in their success
     * callback, each success posting message 9.
     */
    public final void startDownload(final TextView tvDownloadProgress) {
        downloadCount = 0;
        SApplicationController.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                for (final Chapter2 chapter : chapters) {
                    if (StringUtils.isEmpty(chapter.getContent())) {
                        fetchChapterContent(chapter, new Callback() {
                            @Override
                            public void onSuccess(Object o, int code) {
                                chapter.setContent((String) o);
                                chapterDao.insertChapter(chapter);
                                downloadCount++;
                                handler.sendMessage(handler.obtainMessage(9, tvDownloadProgress));
                            }

                            @Override
                            public void onError(Exception e) {
                                ToastUtils.showLong(activity.getString(R.string.download_error_tips, chapter.getTitle()));
                            }
                        });
                    } else {
                        downloadCount++;
                    }
                }
                // Checked once after the loop, so the toast appears when the count already equals
                // the chapter count at that point, for example when every chapter had content.
                if (downloadCount == chapters.size()) {
                    ToastUtils.showLong(activity.getString(R.string.download_already_all_tips));
                }

            }
        });
    }

    public final void updateDownloadProgress(TextView tvDownloadProgress) {
        try {
            // Integer percent: 3 of 8 chapters shows 37 %. An empty chapter list makes the
            // division throw, and the catch only prints it.
            tvDownloadProgress.setText((downloadCount * 100) / chapters.size() + " %");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills in the book id if it is missing. Existing content is handed straight to the callback
     * with code 0. Otherwise the chapter URL is fetched, with the caller's callback or with a
     * default one that stores the content.
     */
    public final void fetchChapterContent(final Chapter2 chapter, Callback resultCallback) {
        if (StringUtils.isEmpty(chapter.getBookId())) {
            chapter.setBookId(book.getId());
        }
        if (!StringUtils.isEmpty(chapter.getContent())) {
            if (resultCallback != null) {
                resultCallback.onSuccess(chapter.getContent(), 0);
            }
        } else if (resultCallback != null) {
            BookApi.fetchUrlContent(chapter.getUrl(), resultCallback);
        } else {
            BookApi.fetchUrlContent(chapter.getUrl(), new Callback() {
                @Override
                public void onSuccess(Object o, int code) {
                    chapter.setContent(((String) o));
                    chapterDao.insertChapter(chapter);
                }

                @Override
                public void onError(Exception e) {
                }
            });
        }
    }

    /**
     * The argument is the style in effect before the switch, so it is negated; needRefresh keeps
     * the scroll position.
     */
    public final void toggleDayStyle(boolean isCurDayStyle) {
        readSettings.setDayStyle(!isCurDayStyle);
        SettingsManager.saveReadSettings(readSettings);
        needRefresh = true;
        refreshAll();
    }

    public final void decreaseFontSize() {
        // Word size stays within 1 to 40 in steps of 1; at a limit, nothing is saved or
        // re-rendered.
        if (readSettings.getReadWordSize() > 1) {
            readSettings.setReadWordSize(readSettings.getReadWordSize() - 1);
            SettingsManager.saveReadSettings(readSettings);
            needRefresh = true;
            renderReader();
        }
    }

    public final void increaseFontSize() {
        if (readSettings.getReadWordSize() < 40) {
            readSettings.setReadWordSize(readSettings.getReadWordSize() + 1);
            SettingsManager.saveReadSettings(readSettings);
            needRefresh = true;
            renderReader();
        }
    }

    /**
     * Choosing any style forces day mode. Each listed style sets a background and word color, with
     * leather using an image as its background; any other style value keeps the previous colors.
     */
    public final void applyReadStyle(ReadStyle readStyle) {
        needRefresh = true;
        if (!readSettings.isDayStyle()) {
            readSettings.setDayStyle(true);
        }
        readSettings.setReadStyle(readStyle);
        switch (readStyle) {
            case common:
                readSettings.setReadBgColor(R.color.sys_common_bg);
                readSettings.setReadWordColor(R.color.sys_common_word);
                break;

            case leather:
                readSettings.setReadBgColor(R.mipmap.theme_leather_bg);
                readSettings.setReadWordColor(R.color.sys_leather_word);
                break;

            case protectedEye:
                readSettings.setReadBgColor(R.color.sys_protect_eye_bg);
                readSettings.setReadWordColor(R.color.sys_protect_eye_word);
                break;

            case breen:
                readSettings.setReadBgColor(R.color.sys_breen_bg);
                readSettings.setReadWordColor(R.color.sys_breen_word);
                break;

            case blueDeep:
                readSettings.setReadBgColor(R.color.sys_blue_deep_bg);
                readSettings.setReadWordColor(R.color.sys_blue_deep_word);
                break;

            default:
                break;
        }
        SettingsManager.saveReadSettings(readSettings);
        refreshAll();
    }

    /**
     * Each call starts a loop thread that sleeps the configured speed plus 1 ms and then posts a 2
     * px step, so a speed of 19 gives 20 ms per step, about 100 px a second. The loop stops once
     * autoScrolling is cleared by a middle tap, the read menu or doDestroy.
     */
    public final void startAutoScroll() {
        autoScrolling = true;
        new Thread(() -> {
            while (autoScrolling) {
                try {
                    Thread.sleep(readSettings.getAutoScrollSpeed() + 1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.sendMessage(handler.obtainMessage(7));
            }
        }).start();
    }

    @Override
    public void doDestroy() {
        // This cancels the tasks on the app executor and ends auto-scroll.
        SApplicationController.getInstance().cancelTasks();
        autoScrolling = false;
    }
}
