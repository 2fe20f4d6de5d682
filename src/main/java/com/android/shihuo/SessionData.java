package com.android.shihuo;

import com.android.shihuo.entity.data.DataIndex;
import com.android.shihuo.entity.data.DataRebateProductDetail;
import com.android.shihuo.entity.data.DataTryProductApplytry;
import com.android.shihuo.entity.data.DataTryProductDetail;
import com.android.shihuo.entity.listitem.ListItemMsg;
import com.android.shihuo.entity.listitem.ListItemMsgBroList;
import com.android.shihuo.entity.listitem.ListItemMsgSysList;
import com.android.shihuo.entity.listitem.ListItemMsgUserDetail;
import com.android.shihuo.entity.listitem.ListItemMsgUserList;
import com.android.shihuo.entity.listitem.ListItemProductQuery;
import com.android.shihuo.entity.listitem.ListItemRebateMyRebate;
import com.android.shihuo.entity.listitem.ListItemRebateProduct;
import com.android.shihuo.entity.listitem.ListItemSpecialSaleProduct;
import com.android.shihuo.entity.listitem.ListItemTryMytry;

import java.util.ArrayList;
import java.util.List;

// 应用程序缓存，使用单例模式Double-Check原理，保证每个应用程序只有一个对象存在
public class SessionData {
	/**
	 * <b> 应用程序版本号 </b>
	 */
	public static String appVersion = "1.1.1";

	/**
	 * <b> 渠道号 </b>
	 */
	public static String umengChannel = "test";

	/**
	 * The instance fields are public and unsynchronized; callers read and write them directly. The
	 * static appVersion and umengChannel above keep their defaults if loadAppInfo in
	 * ApplicationController fails.
	 */
	public int tryProductId;
	public DataIndex indexData;
	public DataTryProductDetail tryProductDetail;
	public DataTryProductApplytry tryApplyData;
	public DataRebateProductDetail rebateProductDetail;
	public int rebateProductId;
	/**
	 * All page counters start at 0.
	 */
	public int homePage = 0;
	public int searchPage = 0;
	public int productPage = 0;
	public int tryPage = 0;
	public int rebatePage = 0;
	public int msgPage = 0;
	public int specialSalePage = 0;
	public List<ListItemProductQuery> productQueryList = new ArrayList<ListItemProductQuery>();
	public List<ListItemMsgUserList> msgUserList = new ArrayList<ListItemMsgUserList>();
	public List<ListItemMsgSysList> msgSysList = new ArrayList<ListItemMsgSysList>();
	public List<ListItemMsgBroList> msgBroList = new ArrayList<ListItemMsgBroList>();
	public List<ListItemProductQuery> searchResultList = new ArrayList<ListItemProductQuery>();
	public List<ListItemProductQuery> favoriteProductList = new ArrayList<ListItemProductQuery>();
	public List<ListItemTryMytry> myTryList = new ArrayList<ListItemTryMytry>();
	public List<ListItemTryMytry> tryApplyList = new ArrayList<ListItemTryMytry>();
	public List<ListItemTryMytry> tryDoneList = new ArrayList<ListItemTryMytry>();
	public List<ListItemMsg> msgList = new ArrayList<ListItemMsg>();
	public List<ListItemMsgUserDetail> msgUserDetailList = new ArrayList<ListItemMsgUserDetail>();
	public List<ListItemRebateProduct> rebateProductList = new ArrayList<ListItemRebateProduct>();
	public int rebateListPage = 0;
	public int myRebatePage = 0;
	public int rebateRecordPage = 0;
	public int rebateDonePage = 0;
	public List<ListItemRebateMyRebate> myRebateList = new ArrayList<ListItemRebateMyRebate>();
	public List<ListItemRebateMyRebate> rebateRecordList = new ArrayList<ListItemRebateMyRebate>();
	public List<ListItemRebateMyRebate> rebateDoneList = new ArrayList<ListItemRebateMyRebate>();
	public int specialSaleIndex = 0;
	public List<ListItemSpecialSaleProduct> specialSaleList = new ArrayList<ListItemSpecialSaleProduct>();
	public int specialSaleListPage = 0;
	public List<ListItemSpecialSaleProduct> specialSaleProductList = new ArrayList<ListItemSpecialSaleProduct>();
	public ListItemTryMytry myTryItem;
	public ListItemRebateMyRebate myRebateItem;
	/**
	 * Unread tallies behind the badges of MsgActivity: unreadUserCount counts the unread user
	 * threads (MsgUserListFragment), unreadSysCount the unread system messages (MsgSysFragment). Each badge
	 * sits on the tab of the list it counts and shows while another tab is selected.
	 */
	public int unreadUserCount = 0;
	public int unreadSysCount = 0;

	/**
	 * Created lazily by getInstance. It locks on a private object rather than on the class.
	 */
	private static volatile SessionData instance;
	/**
	 * 锁
	 */
	private static final Object lock = new Object();

	/**
	 * 私有化构造函数
	 */
	private SessionData() {
	}

	/**
	 * 获取示例
	 */
	public static SessionData getInstance() {
		// 双重锁定
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new SessionData();
				}
			}
		}
		return instance;
	}

	/**
	 * getInstance() and this are the same object, because the private constructor is called only
	 * from getInstance. This clears only the try, rebate and user or system message lists, and
	 * resets only unreadUserCount and unreadSysCount. The product, search, favorite, special-sale and
	 * msgList lists and their counters are left untouched. The null checks cover callers that set
	 * these public fields to null.
	 */
	public void clearLists() {
		if (getInstance().myTryList != null)
			getInstance().myTryList.clear();
		if (getInstance().tryApplyList != null)
			getInstance().tryApplyList.clear();
		if (getInstance().tryDoneList != null)
			getInstance().tryDoneList.clear();
		if (getInstance().myRebateList != null)
			getInstance().myRebateList.clear();
		if (getInstance().rebateRecordList != null)
			getInstance().rebateRecordList.clear();
		if (getInstance().rebateDoneList != null)
			getInstance().rebateDoneList.clear();
		if (getInstance().msgUserList != null)
			getInstance().msgUserList.clear();
		if (getInstance().msgSysList != null)
			getInstance().msgSysList.clear();
		unreadUserCount = 0;
		unreadSysCount = 0;
	}

}
