/*
 * Home page adapter callbacks covering brand, promotion and daily recommendation taps, top
 * navigation, new-user and flash-sale modules, curated areas, bulletins, popular brand promotion
 * and ad slots. Several method names are overloaded by parameter type, so the static type of the
 * adapter's argument decides which one runs.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.models.AdBrandListModel;
import com.syravo.xg.models.DecorateModuleListModel;
import com.syravo.xg.models.DecorateModuleNavigationModel;
import com.syravo.xg.models.DecorateModuleSeckillProductInfoModel;
import com.syravo.xg.models.DecorateModuleSeckillTimeModel;
import com.syravo.xg.models.HomeXsqgAdModel;
import com.syravo.xg.models.ModuleMapListModel;
import com.syravo.xg.models.NewUserEnjou;
import com.syravo.xg.network.models.responses.BundlePictureResponse;
import com.syravo.xg.network.models.responses.CustomListResponse;
import com.syravo.xg.network.models.responses.MainCategoryId;
import com.syravo.xg.network.models.responses.MainCategoryResponse;
import com.syravo.xg.network.models.responses.NewUserEnjoyResponse;

public interface HomeAdapterListener {
    void setOnItemClick(int position, CustomListResponse target);//品牌推荐点击接口
    void bundleClickListener(BundlePictureResponse bundlePic);//推广接口
    /**
     * This call is overloaded with the NewUserEnjou version below; Java picks between them by
     * static argument type, so passing a bare null needs a cast to compile.
     */
    void setOnItemClickListener(int position, MainCategoryId responseData);//每日推荐图片点击
    void setOnViewClickListener(MainCategoryId responseData);
    void setOnItemClickListener(int position, NewUserEnjou responseData);//每日推荐下方item 点击接口
    void setOnViewClickListener(NewUserEnjou taskModel);//每日推荐item 按钮点击接口

    void navigationClick(DecorateModuleNavigationModel responseData);//顶部导航
    void setOnNewUserItemClick(MainCategoryResponse responseData);//新用户专享

    /**
     * responseData is untyped because one callback serves both the new-user module and the
     * flash-sale module, so implementers must cast it to the correct model.
     */
    void onSkillAndNewUserCountDownUpdate(Object responseData, int position);//新用户专享  秒杀倒计时刷新

    /**
     * Both time callbacks pass the time model and a tag string; one fires on a tap, the other
     * while the list is scrolling.
     */
    void seckillTimeClick(DecorateModuleSeckillTimeModel responseData, String tag);//秒杀时间点击 切换
    void seckillTimeSelectModel(DecorateModuleSeckillTimeModel responseData, String tag);//滑动过程中选中时间状态

    /**
     * The second overload of selectAreaClick also passes the enclosing module list model.
     */
    void selectAreaClick(ModuleMapListModel responseData);//精选活动 推荐模块点击
    void selectAreaClick(ModuleMapListModel responseData, DecorateModuleListModel listModel);

    void seckillProductClick(DecorateModuleSeckillProductInfoModel responseData);

    void setOnCrazyItemClick(int position, NewUserEnjoyResponse target);

    void seckillViewMoreClick(String tag);//查看更多

    void setOnSecKillListener(HomeXsqgAdModel admodel);//首页小蓝赛推荐图片点击

    void seckillProductBottom(DecorateModuleSeckillTimeModel responseData, String tag);//秒杀每日推荐点击

    /**
     * adProduct here, and the brand and menu models below, are typed as Object, so receivers cast
     * them to the model the adapter sent.
     */
    void onBulletinListenerClick(Object adProduct, int position);//新人权益 轮递条点击

    void onPopularBrandOnClick(Object adBrandListModel);//爆品推广

    void onChangePopularBrandOnClick(int position);//爆品推广切换

    void onSeeMoreOnClick();//查看更多

    void specialRecommendedMenuClick(Object adBrandListModel, int itemPosition, boolean isSelector);//边界推荐


    /**
     * The four ad slot callbacks below each take a single model and no position.
     */
    void setADSecondListener(HomeXsqgAdModel admodel);

    void setADOneListener(HomeXsqgAdModel admodel);

    void setPPTJListener(AdBrandListModel model);

    void setSingleBKListener(HomeXsqgAdModel admodel);
}
