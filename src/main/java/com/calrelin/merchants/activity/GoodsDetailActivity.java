/*
 * Loads one product by the id in the launching intent and fills a photo pager, the name, the
 * price, the sales and stock line, and the HTML detail. The add-to-cart view posts the product
 * with quantity "1". On success it merges the returned cart entry into the cart list stored
 * through SpManager, saves that list, and posts a CartEvent on the default EventBus.
 */
package com.calrelin.merchants.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.calrelin.merchants.R;
import com.calrelin.merchants.adapter.GoodsPagerAdapter;
import com.calrelin.merchants.base.BaseActivity;
import com.calrelin.merchants.bean.CartBean;
import com.calrelin.merchants.bean.CartEvent;
import com.calrelin.merchants.bean.GoodsBean;
import com.calrelin.merchants.net.observable.NetDefaultObservable;
import com.calrelin.merchants.net.service.HttpService;
import com.calrelin.merchants.util.HtmlFromUtils;
import com.calrelin.merchants.util.SpManager;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsDetailActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_annotation)
    TextView tvAnnotation;
    @BindView(R.id.webView)
    TextView tvGoodsDetail;
    @BindView(R.id.tv_add_cart)
    TextView tvAddCart;
    /**
     * Read from the "good_id" intent extra in initView. It is used both to load the detail and for
     * every add-to-cart request.
     */
    private String good_id;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initView() {
        good_id = getIntent().getStringExtra("good_id");
        setTitle("商品详情");
    }

    @Override
    protected void initDatas() {
        dialogShow();
        getData();
        // Each tap adds one unit.
        tvAddCart.setOnClickListener(v -> postCart(good_id, "1"));
    }

    private void getData() {
        HttpService.getGoodsDetail(good_id).as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<GoodsBean>(mActivity) {
                    @Override
                    public void onNext(GoodsBean goodsBean) {
                        super.onNext(goodsBean);
                        // Queues the fill-in on tvAddCart's message queue instead of running it
                        // inside the network callback.
                        tvAddCart.post(new Runnable() {
                            @Override
                            public void run() {
                                setGoodsData(goodsBean);
                            }
                        });
                    }
                });
    }

    private void setGoodsData(GoodsBean bean) {
        // The photo field holds comma-separated entries; each becomes one pager page.
        String list[] = bean.getGoods_photo().split(",");
        List<String> textList = new ArrayList<>();
        // Builds a position label for each page. Three photos give "1/3", "2/3", "3/3".
        for (int i = 1; i < list.length + 1; i++) {
            textList.add(i + "/" + list.length);
        }
        GoodsPagerAdapter goodsPagerAdapter = new GoodsPagerAdapter(this, textList, list);
        viewPager.setAdapter(goodsPagerAdapter);

        tvGoodsName.setText(bean.getGoods_name());
        tvGoodsPrice.setText(String.format("¥%s", bean.getGoods_price()));
        tvAnnotation.setText(String.format("销售%s 库存%s", bean.getGoods_sale(), bean.getGoods_remain()));

        // The HTML detail is rendered into a TextView, not a web view.
        HtmlFromUtils.setTextFromHtml(this, tvGoodsDetail, bean.getGoods_detail());

    }

    private void postCart(String goodsId, String goodsNum) {
        HttpService.postCart(goodsId, goodsNum).as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<CartBean>(mActivity) {
                    @Override
                    public void onNext(CartBean cartBean) {
                        super.onNext(cartBean);

                        // Merges the server's entry into the stored cart list by cart_id. A match
                        // takes the new goods_num. Otherwise the entry is marked chosen and
                        // appended.
                        List<CartBean> cartBeanList = SpManager.getCartsList();
                        boolean inCart = false;
                        for (CartBean bean : cartBeanList) {
                            if (bean.getCart_id().equals(cartBean.getCart_id())) {
                                bean.setGoods_num(cartBean.getGoods_num());
                                inCart = true;
                            }
                        }
                        if (!inCart) {
                            cartBean.setIs_choose(true);
                            cartBeanList.add(cartBean);
                        }
                        SpManager.setCartsList(cartBeanList);
                        // Posted after the list is saved, so a subscriber that reads SpManager
                        // sees the merged cart.
                        EventBus.getDefault().post(new CartEvent("0"));

                        toast("添加购物车成功");
                    }
                });
    }


}
