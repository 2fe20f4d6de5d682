/*
 * JavaScript snippets, each starting with JsScripts.scriptPrefix(), to run in a loaded web page.
 * Most hide an element by id, one triggers clicks on add-to-cart buttons, and one dispatches a
 * click event on an element.
 */
package com.android.shihuo.session;

import lib.app.common.util.web.JsScripts;

public class WebScripts {

	/**
	 * The if check leaves the page unchanged when it has no element with this id.
	 */
	public static String hideTaobaoLogo = JsScripts.scriptPrefix()
			+ "(function() { var taobaoLogo = document.getElementById(\"J_Taojia\"); if(taobaoLogo)taobaoLogo.style.display = \"none\";})()";
	
	public static String hideSmartAd = JsScripts.scriptPrefix()
			+ "(function() { var smartAd = document.getElementById(\"smartAd\"); if(smartAd)smartAd.style.display = \"none\";})()";
	
	public static String hideShade = JsScripts.scriptPrefix()
			+ "(function() { var shade = document.getElementById(\"J_shade\"); if(shade)shade.style.display = \"none\";})()";
	
	/**
	 * Needs the page to provide jQuery as $. Both selectors are triggered, and one that matches
	 * nothing does nothing.
	 */
	public static String addToCart = JsScripts.scriptPrefix()
			+ "(function(){$('.dt-action .dt-addcart').trigger('click');$('.s-buy .cart').trigger('click')})()";
	
	public static String openSmartAd = JsScripts.scriptPrefix()
			+ "(function() {var evt = document.createEvent(\"MouseEvents\");evt.initEvent(\"click\", false, false);document.getElementById(\"smartAd-open\").dispatchEvent(evt);})()";
	
	public static String hideBottomBanner = JsScripts.scriptPrefix()
					+ " (function() { var shade = document.getElementById('J_BottomSmartBanner'); if(shade)shade.style.display = 'none';}())";
	
}
