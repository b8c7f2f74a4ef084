/*
 * Drives the goods-publish flow end to end under Robolectric against the in-process server store.
 * The flow opens the form from the sale screen, adds album or camera pictures, picks a cover and
 * crop, fills the name, price and description, makes the chained material choices, then commits
 * and confirms. The static helpers are meant to be called in that order: photos, cover, form, then
 * commit. The tests also check each validation message in the order the form raises them,
 * bank-card binding when the seller has no card, the nine-picture limit, the sale screen's exit
 * animation and the login gate. Every test starts with camera and storage granted and storage
 * mounted.
 */
package com.landavio.jewelrymarket.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.landavio.dmbase.activity.AbsBaseListFragment;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.WebActivity;
import com.landavio.jewelrymarket.home.homepage.HomePageListFragment;
import com.landavio.jewelrymarket.login.LoginActivity;
import com.landavio.jewelrymarket.main.MainActivity;
import com.landavio.jewelrymarket.mine.myrelease.MyReleaseActivity;
import com.landavio.jewelrymarket.sale.activity.ChooseActivity;
import com.landavio.jewelrymarket.sale.activity.EidtPhotoActivity;
import com.landavio.jewelrymarket.sale.activity.WriteGoodActivity;

import java.io.File;
import java.time.Duration;

import marketserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

public class PublishTest extends SaleTests {

    /**
     * Runs before every test. Granting both permissions lets the camera and album paths open
     * without a prompt, and mounted storage is what the camera branch needs;
     * commitChecksShowTheirMessagesInOrder switches it to removed and back.
     */
    @Before
    public void allowCameraAndStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** The publish form as the sale screen opens it for 戒指 (code 0001). */
    static WriteGoodActivity writeGood() {
        // Carries the category and code extras that the sale screen sends, so the form opens
        // without waiting for HomeSaleActivity's animation.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteGoodActivity.class)
                .putExtra(HomeSaleActivity.CATEGORY, "戒指").putExtra("Code", "0001");
        return Robolectric.buildActivity(WriteGoodActivity.class, intent).setup().get();
    }

    /**
     * Adds pictures through the grid's add cell, the popup's album item and the album screen; a
     * count above nine exercises the limit.
     */
    static void addAlbumPhotos(WriteGoodActivity write, int count) throws Exception {
        File[] files = new File[count];
        for (int i = 0; i < count; i++) {
            // Gives each file a different solid color, e.g. i=0 gives 0x102030 and i=1 gives
            // 0x204060, so no two JPEGs are alike.
            files[i] = jpeg("album" + i, 0x102030 * (i + 1));
        }
        // Registers a MediaStore provider that lists exactly these files, so the album shows
        // nothing else.
        deviceAlbum(files);
        GridView grid = (GridView) write.findViewById(R.id.noScrollgridview);
        // While fewer than nine pictures are shown, the last grid position is the add cell, and
        // clicking it opens the popup whose item is tapped next.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        tap(popupView(R.id.item_popupwindows_Photo));
        pickInAlbum(write, count);
    }

    /** Takes a photo: the camera writes a JPEG where the form asked it to. */
    static void addCameraPhoto(WriteGoodActivity write) throws Exception {
        GridView grid = (GridView) write.findViewById(R.id.noScrollgridview);
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        tap(popupView(R.id.item_popupwindows_camera));
        // Pops the camera intent off the plain started-activity queue so a later next() does not
        // meet it; the for-result queue still holds it for the next line.
        shadowOf(write).getNextStartedActivity();
        Intent camera = shadowOf(write).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Acts as the camera app by writing a JPEG at the path the form passed in EXTRA_OUTPUT.
        jpeg(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 0x406080);
        // Returns RESULT_OK with null data, as a camera does when given EXTRA_OUTPUT, so the form
        // has to read the file it named itself.
        shadowOf(write).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** Picks the first photo as cover and saves the crop frame. */
    static void setCover(WriteGoodActivity write) {
        // Opens the cover popup; with no pictures the form shows a toast instead, as
        // commitChecksShowTheirMessagesInOrder shows.
        tap(write.findViewById(R.id.show_images_btn));
        tap(popupView(R.id.selected_image_next));
        EidtPhotoActivity edit = next(write, EidtPhotoActivity.class);
        tap(edit.findViewById(R.id.btn_photo_save));
        // The crop screen was started for a result, so its result code and intent are handed back
        // to the form.
        returnResult(write, edit);
    }

    /** Opens a chooser row of the form, picks the row at position and returns the choice. */
    static void choose(Activity form, int rowId, int position) throws Exception {
        tap(form.findViewById(rowId));
        final ChooseActivity choose = next(form, ChooseActivity.class);
        final AbsBaseListFragment list = (AbsBaseListFragment) choose.findFragmentById(R.id.choose_fragment);
        // The chooser loads its rows from the server asynchronously, so the click waits until more
        // than position rows exist.
        waitFor(() -> list.getData() != null && list.getData().size() > position);
        clickRow(list, position);
        returnResult(form, choose);
    }

    /** Name, price, description, and 钻石 / 铂金 (whose one technology, 镶嵌, ends the chain). */
    static void fillForm(final WriteGoodActivity write, String name) throws Exception {
        set(write, R.id.sale_publish_et_goodsname, name);
        set(write, R.id.sale_publish_et_goodssalesprice, "1999");
        set(write, R.id.sale_publish_et_description, "九成新");
        // The appendix (main stone) must be chosen before the material, because the material row
        // refuses to open until then.
        choose(write, R.id.sale_rl_appendix, 0);
        choose(write, R.id.sale_rl_material, 0);
        // The test never picks the technology; the form fills it itself after the material is
        // chosen, so the helper waits for that text.
        waitFor(() -> "镶嵌".equals(text(write, R.id.sale_tv_technology)));
    }


    /**
     * Scans all goods in the store for one whose sellerId matches and returns null when there is
     * none; with several matches, the one returned depends on the map's iteration order.
     */
    static Store.Goods goodsOf(Store.User seller) {
        for (Store.Goods g : sServer.store().goods.values()) {
            if (g.sellerId == seller.id) {
                return g;
            }
        }
        return null;
    }

    @Test
    public void publishWithAlbumPicturesPutsGoodsOnSaleInTheHomeFeed() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // withCard sets payee, bank and card number on the store user, so the commit skips the
        // bank-binding screen.
        Store.User me = withCard(loginAs(newMobile()));
        tap(main.findViewById(R.id.sale_iv_icon));
        HomeSaleActivity sale = next(main, HomeSaleActivity.class);
        tap(sale.findViewById(R.id.sale_ring));
        // Advances two seconds of main-looper time so the sale screen's icon animation ends and
        // the form starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        final WriteGoodActivity write = next(sale, WriteGoodActivity.class);
        assertEquals("戒指", text(write, R.id.sale_tv_category));

        addAlbumPhotos(write, 2);
        // Two pictures plus the add cell make three grid entries.
        assertEquals(3, ((GridView) write.findViewById(R.id.noScrollgridview)).getAdapter().getCount());
        setCover(write);
        fillForm(write, "钻石戒指测试");
        commitAndConfirm(write);
        Store.Goods goods = goodsOf(me);
        assertEquals("钻石戒指测试", goods.name);
        assertEquals(Store.GOODS_ON_SALE, goods.status);
        assertEquals(3, goods.pics.size());
        assertEquals("0001010101", goods.category);
        // The success dialog is tagged "show"; its right button leads to MyReleaseActivity.
        assertEquals("发布成功", text(dialog(write, "show").getView(), R.id.default_dialog_tv_content));
        clickDialog(write, "show", true);
        next(write, MyReleaseActivity.class);

        // A fresh MainActivity loads the home feed again, and the new goods must be its first
        // entry.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        final HomePageListFragment feed = (HomePageListFragment) again.mMainViewPager.mHomePageFragment
                .getChildFragmentManager().findFragmentById(R.id.fragment_homepage_list);
        waitFor(() -> feed.getData() != null && !feed.getData().isEmpty());
        assertEquals("钻石戒指测试", ((HomePageListFragment.HomePageResponseData.HomePageResponseBody.GoodsListEntity)
                feed.getData().get(0)).goodName);
    }

    @Test
    public void commitChecksShowTheirMessagesInOrder() throws Exception {
        withCard(loginAs(newMobile()));
        final WriteGoodActivity write = writeGood();
        View commit = write.findViewById(R.id.sale_publish_btn_commit);
        tap(write.findViewById(R.id.show_images_btn));
        assertEquals("请添加照片", latestToast());
        tap(commit);
        assertEquals("请设置封面", latestToast());
        // With storage removed, the camera item shows a toast instead of starting the camera.
        // Position 0 is the add cell because the grid holds no pictures yet.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        ((GridView) write.findViewById(R.id.noScrollgridview)).performItemClick(null, 0, 0);
        tap(popupView(R.id.item_popupwindows_camera));
        assertEquals("没有内存卡不能拍照", latestToast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        addCameraPhoto(write);
        setCover(write);
        tap(commit);
        assertEquals("请填写商品名称", latestToast());
        set(write, R.id.sale_publish_et_goodsname, "翡翠戒指");
        tap(commit);
        assertEquals("请填写出售价格", latestToast());
        set(write, R.id.sale_publish_et_goodssalesprice, "0");
        // A leading 0 is refused while typing and the field is cleared, so such a price never
        // reaches the commit.
        assertEquals("价格首位不能为0", latestToast());
        assertEquals("", text(write, R.id.sale_publish_et_goodssalesprice));
        set(write, R.id.sale_publish_et_goodssalesprice, "0.001");
        tap(commit);
        // "0.001" gets past the typing check but is refused at commit.
        assertEquals("售卖价格不能为0", latestToast());
        set(write, R.id.sale_publish_et_goodssalesprice, "100");
        tap(commit);
        assertEquals("请填写宝贝描述", latestToast());
        set(write, R.id.sale_publish_et_description, "种水好");
        tap(commit);
        assertEquals("请选择主石材质", latestToast());
        tap(write.findViewById(R.id.sale_rl_material));
        // The material row does not open before a main stone is chosen.
        assertEquals("请先选择主石材质后才能选择金属材质~", latestToast());
        choose(write, R.id.sale_rl_appendix, 1);
        tap(commit);
        assertEquals("请选择金属材质", latestToast());
        choose(write, R.id.sale_rl_material, 0);
        // Choosing the material reveals the size/color row, whose choice is the last commit check.
        waitFor(() -> write.findViewById(R.id.other_relativelayout).getVisibility() == View.VISIBLE);
        assertEquals("镶嵌", text(write, R.id.sale_tv_technology));
        // The protocol box starts checked: the first tap clears it to raise its message, and the
        // second tap checks it again.
        tap(write.findViewById(R.id.sale_fragment_cb_protocol));
        tap(commit);
        assertEquals("请勾选服务协议", latestToast());
        tap(write.findViewById(R.id.sale_fragment_cb_protocol));
        tap(commit);
        assertEquals("请选择尺寸/颜色:", latestToast());
        choose(write, R.id.other_relativelayout, 0);
        assertEquals("小号", text(write, R.id.sale_tv_other));
        tap(commit);
        // Once every check passes, the confirm dialog tagged "commit" opens. It is left
        // unconfirmed while the protocol, back and skill links are checked.
        waitFor(() -> dialog(write, "commit") != null);

        tap(write.findViewById(R.id.sale_fragment_tv_protocol));
        next(write, WebActivity.class);
        tap(write.findViewById(R.id.sale_publish_back));
        assertEquals("您确定要取消发布吗?", text(dialog(write, "back").getView(), R.id.default_dialog_tv_content));
        tap(write.findViewById(R.id.sale_skill_btn));
        next(write, WebActivity.class);
    }

    @Test
    public void withoutCardBankBindingOpensAndAfterBindingThePublishGoesThrough() throws Exception {
        Store.User me = loginAs(newMobile());
        final WriteGoodActivity write = writeGood();
        addCameraPhoto(write);
        setCover(write);
        fillForm(write, "无卡发布");
        tap(write.findViewById(R.id.sale_publish_btn_commit));
        // Commit opens the binding screen only after a server reply, so the test waits for the
        // start.
        waitFor(() -> shadowOf(write).peekNextStartedActivity() != null);
        final BindBankActivity bind = next(write, BindBankActivity.class);
        View lookup = bind.findViewById(R.id.bindbank_btn_ok), commit = bind.findViewById(R.id.bindbank_btn_commit);
        // The bind commit stays disabled until a lookup identifies the bank.
        assertFalse(commit.isEnabled());
        tap(lookup);
        // The lookup checks run in this order: empty fields, the card-number format, an unknown
        // bank, then a known bank that enables commit.
        assertEquals("请填写完成信息", latestToast());
        set(bind, R.id.bindbank_et_name, "李四");
        set(bind, R.id.bindbank_et_num, "62220200000");
        tap(lookup);
        assertEquals("请输出正确银行卡号", latestToast());
        set(bind, R.id.bindbank_et_num, "9999000000000000");
        tap(lookup);
        waitFor(() -> "无法识别该银行卡号，请核对后重试".equals(latestToast()));
        assertFalse(commit.isEnabled());
        set(bind, R.id.bindbank_et_num, "6228480000000000000");
        tap(lookup);
        waitFor(() -> "中国农业银行".equals(text(bind, R.id.bindbank_tv_type)));
        assertTrue(commit.isEnabled());
        tap(commit);
        waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null);
        assertEquals("绑定成功", latestToast());
        // The server writes the card onto the same user object, so me.cardNo shows the binding.
        assertEquals("6228480000000000000", me.cardNo);
        BindBankActivitySuccess done = next(bind, BindBankActivitySuccess.class);
        tap(done.findViewById(R.id.btn_bindbank_done));
        // The done button finishes both the success screen and the binding screen.
        assertTrue(bind.isFinishing() && done.isFinishing());

        // The publish form is still open, and committing again now goes through.
        commitAndConfirm(write);
        assertEquals("无卡发布", goodsOf(me).name);
    }

    @Test
    public void albumTakesNineAtMostAndTheGalleryDeletes() throws Exception {
        withCard(loginAs(newMobile()));
        final WriteGoodActivity write = writeGood();
        GridView grid = (GridView) write.findViewById(R.id.noScrollgridview);
        // Ten pictures are picked, the toast says at most nine, and the grid count stays at nine.
        addAlbumPhotos(write, 10);
        assertEquals("最多只能选择9张图片", latestToast());
        assertEquals(9, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, write.findViewById(R.id.ll_publish).getVisibility());

        // Position 0 is now a picture, so clicking it opens the gallery popup, not the add popup.
        grid.performItemClick(null, 0, 0);
        ViewPager gallery = (ViewPager) popupView(R.id.gallery01);
        assertEquals(9, gallery.getAdapter().getCount());
        tap(popupView(R.id.gallery_del));
        assertEquals(8, gallery.getAdapter().getCount());
        // Deleting in the gallery shrinks only the gallery's adapter; the grid still counts nine.
        assertEquals(9, grid.getAdapter().getCount());
    }

    @Test
    public void theSaleScreenStaysUntilItsLastIconHasLeftAndTheFormOpens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        loginAs(newMobile());
        tap(main.findViewById(R.id.sale_iv_icon));
        HomeSaleActivity sale = next(main, HomeSaleActivity.class);
        // With the Choreographer paused, animation frames follow the main looper's clock, so
        // idleFor moves the icons' exit animation forward in 50 ms steps.
        ShadowChoreographer.setPaused(true);
        tap(sale.findViewById(R.id.sale_ring));
        View firstUp = sale.findViewById(R.id.sale_eardrop);
        // Runs at most 100 steps (5 s of looper time) and stops once sale_eardrop's translationY
        // reaches -3000 or below. The screen must still be open at that point and finish within
        // one more second.
        for (int i = 0; i < 100 && firstUp.getTranslationY() > -3000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertFalse(sale.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(sale.isFinishing());
        next(sale, WriteGoodActivity.class);
    }

    @Test
    public void saleScreenAsksToLogInFirst() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No user is logged in here, so tapping a category opens LoginActivity instead of the
        // form.
        tap(main.findViewById(R.id.sale_iv_icon));
        HomeSaleActivity sale = next(main, HomeSaleActivity.class);
        tap(sale.findViewById(R.id.sale_necklace));
        next(sale, LoginActivity.class);
    }
}
