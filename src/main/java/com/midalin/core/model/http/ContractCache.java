package com.midalin.core.model.http;

import java.util.ArrayList;
import java.util.List;

/**
 * 挂牌列表应答
 */
public class ContractCache extends BaseResponse {

	private List<ContractInfo> contracts = new ArrayList<ContractInfo>();

	public List<ContractInfo> getContracts() {
		return contracts;
	}

	public void setContracts(List<ContractInfo> contracts) {
		this.contracts = contracts;
	}

	/** 按挂牌编号查找, 没有时为 null */
	public ContractInfo getContract(String code) {
		for (ContractInfo c : contracts) {
			if (c.getCode().equals(code)) {
				return c;
			}
		}
		return null;
	}
}
