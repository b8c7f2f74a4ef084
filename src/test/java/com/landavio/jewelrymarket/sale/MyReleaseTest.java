/*
 * Tests a seller's release list: listing, withdrawing, editing, re-releasing and deleting goods,
 * plus paging and form checks on the editor. Each test creates a seller with a bank card and seeds
 * goods straight into the shared store. It then reaches MyReleaseActivity through MainActivity's
 * mine tab by tapping, and next gives back the started screen. tab() switches the pager and waits
 * until the chosen list holds an exact row count. After that, rows are read or tapped, and the
 * store's goods objects are checked for the changes the screens caused.
 */
package com.landavio.jewelrymarket.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.landavio.dmbase.activity.AbsBaseListFragment;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.home.GoodsDetail.GoodsDetailActivity;
import com.landavio.jewelrymarket.main.MainActivity;
import com.landavio.jewelrymarket.mine.myrelease.MyReleaseActivity;
import com.landavio.jewelrymarket.mine.myrelease.ReleaseViewPager;
import com.landavio.jewelrymarket.mine.myrelease.RestartIssueActivity;
import com.landavio.jewelrymarket.service.ChooseImageFragment;

import marketserver.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class MyReleaseTest extends SaleTests {

    /** A new seller with a bank card. */
    static String seller() {
        // A fresh number per call keeps tests from sharing a seller; withCard gives that seller a
        // bank card before any screen opens.
        String mobile = newMobile();
        withCard(sServer.store().addUser(mobile, Store.md5("123456")));
        return mobile;
    }

    /** Mine's "我的发布" entry, logged in as the seller. */
    static MyReleaseActivity openReleases(String mobile) {
        // The list is reached the way a user reaches it, through the mine tab and its release
        // entry, rather than by building MyReleaseActivity directly.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        loginAs(mobile);
        tap(main.findViewById(R.id.activitymain_radiobtn_mine));
        tap(main.mMainViewPager.mMineFragment.getView().findViewById(R.id.fragmentminemain_layout_myrelease));
        return next(main, MyReleaseActivity.class);
    }

    static ReleaseViewPager pager(MyReleaseActivity releases) {
        return (ReleaseViewPager) releases.findFragmentById(R.id.activitymyreleasemain_fragment_content)
                .getChildFragmentManager().findFragmentById(R.id.activityminesale_fragment_releaseviewpager);
    }

    /** The 发布中 (0) or 已下架 (1) list, once it holds n rows. */
    static AbsBaseListFragment tab(MyReleaseActivity releases, int index, final int n) throws Exception {
        // The page is switched first so the chosen list is the visible one. Index 0 reads
        // mSalingFragment, and any other index reads munShelveFragment.
        pager(releases).getViewPager().setCurrentItem(index);
        final AbsBaseListFragment list = index == 0 ? pager(releases).mSalingFragment : pager(releases).munShelveFragment;
        // The count must match exactly, so a list holding more than n rows never satisfies this
        // wait.
        waitFor(() -> list.getData() != null && list.getData().size() == n);
        return list;
    }

    @Test
    public void publishedGoodsIsListedUnderSelling() throws Exception {
        String mobile = seller();
        sServer.store().seedGoods(mobile, "钻石吊坠", 880, "0002010101");
        View row = row(tab(openReleases(mobile), 0, 1), 0);
        assertEquals("钻石吊坠", text(row, R.id.mine_release_listitem_textview_goodsname));
        assertEquals("出售中", text(row, R.id.mine_release_listitem_textview_goodsstate));
        // A selling row offers withdraw and edit and hides delete; the off-shelf row below shows
        // the opposite set.
        assertEquals(View.VISIBLE, row.findViewById(R.id.mine_release_listitem_btn_under).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.mine_release_listitem_btn_edit).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.mine_release_listitem_btn_del).getVisibility());
    }

    /** Goods on sale with a main picture and n more. */
    static Store.Goods goodsWithPictures(String mobile, String name, int n) {
        Store store = sServer.store();
        java.util.List<Integer> pics = new java.util.ArrayList<Integer>();
        // The loop runs n + 1 times, so n = 2 stores three picture ids, each a plain colour image
        // made by the store.
        for (int i = 0; i <= n; i++) {
            pics.add(store.colorImage("#a0a0a0"));
        }
        // The editor later shows n images (2 when n is 2, 10 when n is 10), so its grid does not
        // include the main picture.
        return store.putOnSale(store.findUser(mobile), name, "描述", 300, 0, "0002010101", pics);
    }

    @Test
    public void unshelveMovesGoodsToOffShelfAndEmptySellingTabOffersSale() throws Exception {
        String mobile = seller();
        Store.Goods g = sServer.store().seedGoods(mobile, "珍珠项链", 500, "0005030101");
        MyReleaseActivity releases = openReleases(mobile);
        final AbsBaseListFragment selling = tab(releases, 0, 1);
        tap(row(selling, 0).findViewById(R.id.mine_release_listitem_btn_under));
        // The withdraw dialog is tagged "XJ", and its text is checked before it is confirmed.
        assertEquals("是否下架此商品", text(dialog(releases, "XJ").getView(), R.id.default_dialog_tv_content));
        clickDialog(releases, "XJ", true);
        waitFor(() -> "下架成功".equals(latestToast()));
        // Once its only row is withdrawn, the selling list is expected to show status view 2,
        // whose button later opens HomeSaleActivity.
        waitFor(() -> selling.getStatusView(2).getVisibility() == View.VISIBLE);
        assertEquals(Store.GOODS_OFF, g.status);

        View row = row(tab(releases, 1, 1), 0);
        assertEquals("已下架", text(row, R.id.mine_release_listitem_textview_goodsstate));
        assertEquals(View.VISIBLE, row.findViewById(R.id.mine_release_listitem_btn_del).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.mine_release_listitem_btn_relaese).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.mine_release_listitem_btn_edit).getVisibility());
        tap(selling.getStatusView(2).findViewById(R.id.mine_release_gogo));
        next(releases, HomeSaleActivity.class);
    }

    @Test
    public void editChangesNameAndPriceAsTheDetailShows() throws Exception {
        String mobile = seller();
        Store.Goods g = goodsWithPictures(mobile, "旧名字", 2);
        MyReleaseActivity releases = openReleases(mobile);
        tap(row(tab(releases, 0, 1), 0).findViewById(R.id.mine_release_listitem_btn_edit));
        final RestartIssueActivity edit = next(releases, RestartIssueActivity.class);
        final ChooseImageFragment pictures = (ChooseImageFragment) edit.findFragmentById(R.id.choose_pictrue_fragment);
        // The wait also needs the loading window to be closed, so the text checks below read the
        // loaded values.
        waitFor(() -> pictures.getImageList().size() == 2 && !edit.updateWindowIsShowing());
        assertEquals("旧名字", text(edit, R.id.sale_publish_et_goodsname));
        assertEquals("300", text(edit, R.id.sale_publish_et_goodssalesprice));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // One picture is placed in the device album. Tapping grid cell 2, just after the two
        // loaded images, opens the add dialog. Item 1 takes the album path, and pickInAlbum picks
        // that picture.
        deviceAlbum(jpeg("added", 0x808000));
        ((GridView) pictures.getView()).performItemClick(null, 2, 2);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        pickInAlbum(edit, 1);
        assertEquals(3, pictures.getImageList().size());
        set(edit, R.id.sale_publish_et_goodsname, "新名字");
        set(edit, R.id.sale_publish_et_goodssalesprice, "260");
        commitAndConfirm(edit);
        assertEquals("编辑成功", text(dialog(edit, "show").getView(), R.id.default_dialog_tv_content));
        // After saving, the store holds four pictures: the main one plus the three shown in the
        // editor.
        assertEquals(4, g.pics.size());
        clickDialog(edit, "show", true);

        // Confirming the "show" dialog starts a new MyReleaseActivity, whose list must load the
        // new name.
        MyReleaseActivity again = next(edit, MyReleaseActivity.class);
        View row = row(tab(again, 0, 1), 0);
        assertEquals("新名字", text(row, R.id.mine_release_listitem_textview_goodsname));
        tap(row.findViewById(R.id.mine_release_listitem_layout_detail));
        final GoodsDetailActivity detail = next(again, GoodsDetailActivity.class);
        waitFor(() -> "新名字".equals(text(detail, R.id.GoodsDetailSecondFragment_tv_goods_name)));
        assertEquals("260", text(detail, R.id.GoodsDetailSecondFragment_tv_goods_newprice));
    }

    @Test
    public void aFailedLoadMoreKeepsTheRowsAndAsksForTheSamePageAgain() throws Exception {
        String mobile = seller();
        // Eleven goods are one more than the ten rows the first page is expected to hold, so the
        // adapter's last row is taken as the load-more item.
        for (int i = 0; i < 11; i++) {
            sServer.store().seedGoods(mobile, "翻页" + i, 100, "0002010101");
        }
        MyReleaseActivity releases = openReleases(mobile);
        final AbsBaseListFragment selling = tab(releases, 0, 10);
        // Pending replies are let finish before the last adapter row is taken, so that row is the
        // load-more item for the loaded page.
        waitForReplies();
        ListView lv = selling.getListView();
        View more = lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv);
        String token = sServer.store().findUser(mobile).token;
        // Removing the session makes the load-more tap fail with "请先登录" while the list stays
        // shown. After the same session is restored, a second tap must bring the total to 11, so
        // the rows were kept and the next page was asked for again.
        Integer session = sServer.store().sessions.remove(token);
        more.performClick();
        waitFor(() -> "请先登录".equals(latestToast()));
        assertTrue(lv.isShown());
        sServer.store().sessions.put(token, session);
        more.performClick();
        waitFor(() -> selling.getData().size() == 11);
    }

    @Test
    public void deleteRemovesOffShelfGoods() throws Exception {
        String mobile = seller();
        Store.Goods g = sServer.store().seedGoods(mobile, "银手链", 120, "0004030201");
        // The goods loads as off shelf, then is put back on sale only in the store. The row still
        // shows delete, but the first delete is expected to be refused with "请先下架商品" and no
        // loading window left open.
        g.status = Store.GOODS_OFF;
        MyReleaseActivity releases = openReleases(mobile);
        final AbsBaseListFragment off = tab(releases, 1, 1);
        g.status = Store.GOODS_ON_SALE;
        tap(row(off, 0).findViewById(R.id.mine_release_listitem_btn_del));
        clickDialog(releases, "SCDD", true);
        waitFor(() -> "请先下架商品".equals(latestToast()));
        assertFalse(releases.updateWindowIsShowing());
        // Setting the goods back off shelf lets the second delete go through; this time the "SCDD"
        // dialog text is checked first.
        g.status = Store.GOODS_OFF;
        tap(row(off, 0).findViewById(R.id.mine_release_listitem_btn_del));
        assertEquals("是否删除此订单", text(dialog(releases, "SCDD").getView(), R.id.default_dialog_tv_content));
        clickDialog(releases, "SCDD", true);
        waitFor(() -> "删除成功".equals(latestToast()));
        // Deleting the only row empties the list, which is then expected to show status view 2,
        // and the store flags the goods as deleted.
        waitFor(() -> off.getStatusView(2).getVisibility() == View.VISIBLE);
        assertTrue(g.deleted);
        assertFalse(releases.updateWindowIsShowing());
    }

    @Test
    public void reReleaseOfOffShelfGoodsPutsItOnSaleAgain() throws Exception {
        String mobile = seller();
        Store.Goods g = sServer.store().seedGoods(mobile, "钻石耳钉", 2000, "0003010101");
        g.status = Store.GOODS_OFF;
        MyReleaseActivity releases = openReleases(mobile);
        tap(row(tab(releases, 1, 1), 0).findViewById(R.id.mine_release_listitem_btn_relaese));
        final RestartIssueActivity edit = next(releases, RestartIssueActivity.class);
        // Re-release opens the same editor as edit; committing the loaded values unchanged is
        // expected to put the goods back on sale.
        waitFor(() -> !edit.updateWindowIsShowing());
        commitAndConfirm(edit);
        assertEquals(Store.GOODS_ON_SALE, g.status);
    }

    @Test
    public void editFormRefusesZeroOriginalPriceAndMoreThanNinePictures() throws Exception {
        String mobile = seller();
        Store.Goods g = goodsWithPictures(mobile, "十张图", 10);
        loginAs(mobile);
        // The editor is opened directly with the goods id as a long "value" extra, bypassing the
        // list.
        final RestartIssueActivity edit = Robolectric.buildActivity(RestartIssueActivity.class,
                new Intent().putExtra("value", (long) g.id)).setup().get();
        final ChooseImageFragment pictures = (ChooseImageFragment) edit.findFragmentById(R.id.choose_pictrue_fragment);
        waitFor(() -> pictures.getImageList().size() == 10 && !edit.updateWindowIsShowing());
        set(edit, R.id.sale_publish_et_goodsbuysprice, "0.001");
        tap(edit.findViewById(R.id.sale_publish_btn_commit));
        assertEquals("原价格不能为0", latestToast());
        set(edit, R.id.sale_publish_et_goodsbuysprice, "");
        tap(edit.findViewById(R.id.sale_publish_btn_commit));
        waitFor(() -> dialog(edit, "commit") != null);
        clickDialog(edit, "commit", true);
        // Confirming the commit with ten pictures is refused with the nine-picture toast, and the
        // stored name stays unchanged.
        assertEquals("不能超过九张图片,请重新选择", latestToast());
        assertEquals("十张图", g.name);
        // The back button asks through a dialog tagged "back" before leaving the editor.
        tap(edit.findViewById(R.id.sale_publish_back));
        assertEquals("您确定要放弃重新编辑吗?", text(dialog(edit, "back").getView(), R.id.default_dialog_tv_content));
    }
}
