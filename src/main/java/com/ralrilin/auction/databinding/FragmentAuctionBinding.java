/*
 * Holds fourteen views of fragment_auction: two Banners, a MagicIndicator, a ViewPager, a
 * RecyclerView, a SmartRefreshLayout, a TitleBar, ivSort, tvKey and five LinearLayouts. There is
 * no inflate here, so the caller inflates the layout and passes the root to bind, or calls the
 * public constructor with views it found. The constructor stores its arguments without checking
 * them, so only instances from bind are certain to have every field filled.
 */
package com.ralrilin.auction.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralrilin.auction.R;
import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds fragment_auction. Every view below must be present, or bind throws.
 */
public final class FragmentAuctionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final Banner bannerTitle;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final LinearLayout llMine;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final LinearLayout llUpload;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Parameters follow bind's order, which is alphabetical by field name. The two Banner parameters
   * and the five LinearLayouts sit side by side, so swapping any pair of them would still compile.
   */
  public FragmentAuctionBinding(@NonNull LinearLayout rootView,
      @NonNull Banner banner,
      @NonNull Banner bannerTitle,
      @NonNull ImageView ivSort,
      @NonNull LinearLayout llHome,
      @NonNull LinearLayout llMine,
      @NonNull LinearLayout llSearch,
      @NonNull LinearLayout llSort,
      @NonNull LinearLayout llUpload,
      @NonNull MagicIndicator magicIndicator,
      @NonNull RecyclerView recyclerview,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TitleBar titleBar,
      @NonNull TextView tvKey,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerTitle = bannerTitle;
    this.ivSort = ivSort;
    this.llHome = llHome;
    this.llMine = llMine;
    this.llSearch = llSearch;
    this.llSort = llSort;
    this.llUpload = llUpload;
    this.magicIndicator = magicIndicator;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.tvKey = tvKey;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuctionBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that its last value survives a break and reaches
    // the throw below.
    int id;
    // The block ends either at the return, once all fourteen views are found, or at the first
    // break; after a break, the later ids are never searched.
    missingId: {
      id = R.id.banner;
      // findViewById casts to the declared type, so a view of another class at this id throws
      // ClassCastException rather than breaking out.
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_title;
      Banner bannerTitle = rootView.findViewById(id);
      if (bannerTitle == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.ll_home;
      LinearLayout llHome = rootView.findViewById(id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.ll_mine;
      LinearLayout llMine = rootView.findViewById(id);
      if (llMine == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_sort;
      LinearLayout llSort = rootView.findViewById(id);
      if (llSort == null) {
        break missingId;
      }

      id = R.id.ll_upload;
      LinearLayout llUpload = rootView.findViewById(id);
      if (llUpload == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      // This id is spelled refreshLayout, unlike the snake_case ids around it; the layout must use
      // exactly that spelling.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_key;
      TextView tvKey = rootView.findViewById(id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout throws ClassCastException
      // only after every child lookup has succeeded.
      return new FragmentAuctionBinding((LinearLayout) rootView, banner, bannerTitle, ivSort, llHome, llMine, llSearch, llSort, llUpload, magicIndicator, recyclerview, refreshLayout, titleBar, tvKey, viewpager);
    }
    // Example: with ll_sort absent, six lookups succeed, the seventh breaks out, and the message
    // names the entry ll_sort.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
