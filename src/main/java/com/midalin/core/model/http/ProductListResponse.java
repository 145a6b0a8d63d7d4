/*
 * Carries the product rows, starting from an empty list, and finds a product by code with a linear
 * scan.
 */
package com.midalin.core.model.http;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表应答 (商品信息及本账户的权限)
 */
public class ProductListResponse extends BaseResponse {

	private List<ProductInfo> products = new ArrayList<ProductInfo>();

	public List<ProductInfo> getProducts() {
		return products;
	}

	public void setProducts(List<ProductInfo> products) {
		this.products = products;
	}

	/** 按商品代码查找, 没有时为 null */
	public ProductInfo getProduct(String code) {
		// The first match is returned, so duplicate codes hide later entries; a null argument
		// matches nothing and gives null.
		for (ProductInfo p : products) {
			if (p.getCode().equals(code)) {
				return p;
			}
		}
		return null;
	}
}
