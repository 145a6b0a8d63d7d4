/*
 * Turns replies to the money commands into response objects taken from the inherited cache. Each
 * parser runs decryptIfNeeded and parseXmlRoot, reads the root's retcode and message attributes,
 * and reads the body only when retcode is exactly "0". The body is either single elements read
 * through XmlUtils or one new bean per REC entry under the first RESULTLIST. The response objects
 * come from the cache rather than being created here, so fields a call does not set keep whatever
 * the object already held. Failures are swallowed: two parsers mark them with retcode -1, two
 * print the stack trace and two stay silent.
 */
package com.midalin.core.utils.procotol;

import com.midalin.core.model.http.AccountInfoResponse;
import com.midalin.core.model.http.BankAccount;
import com.midalin.core.model.http.BankAccountsResponse;
import com.midalin.core.model.http.BankInfo;
import com.midalin.core.model.http.BankListResponse;
import com.midalin.core.model.http.BaseResponse;
import com.midalin.core.model.http.SimpleResponse;
import com.midalin.core.model.http.TransferRecord;
import com.midalin.core.model.http.TransferRecordsResponse;
import com.midalin.core.model.http.TransferResponse;
import com.midalin.core.utils.XmlUtils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MoneyResponseParser extends BaseProtocol {

    /**
     * Only BANK_FUNDS is read from the body, and only on success.
     */
    public static BaseResponse parseAccountInfo(byte[] responseBytes) {
        AccountInfoResponse response = cache.getAccountInfoResponse();
        try {
            byte[] xmlBytes = decryptIfNeeded(responseBytes);
            Element root = parseXmlRoot(xmlBytes);
            // getAttribute returns an empty string for a missing attribute, so Long.parseLong
            // throws and the silent catch returns the response with retcode and message as they
            // were.
            String retcode = root.getAttribute("retcode");
            String message = root.getAttribute("message");
            // retcode is stored before message, so a non-numeric retcode leaves both unchanged.
            // The body test uses the raw text, so "00" is stored as 0 but its body is still
            // skipped.
            response.setRetcode(Long.parseLong(retcode));
            response.setMessage(message);
            if (retcode.equals("0")) {
                response.setBankFunds(XmlUtils.getElementText(root, "BANK_FUNDS"));
            }
        } catch (Exception e) {
        }
        return response;
    }

    /**
     * Builds one BankAccount per REC entry and attaches the whole list to the response.
     */
    public static BaseResponse parseBankAccounts(byte[] responseBytes) {
        BankAccountsResponse response = cache.getBankAccountsResponse();
        try {
            byte[] xmlBytes = decryptIfNeeded(responseBytes);
            Element root = parseXmlRoot(xmlBytes);
            String retcode = root.getAttribute("retcode");
            String message = root.getAttribute("message");
            response.setRetcode(Long.parseLong(retcode));
            response.setMessage(message);
            if (retcode.equals("0")) {
                // getElementsByTagName searches all descendants, so the first RESULTLIST anywhere
                // under root is used and its REC elements at any depth are counted. A missing
                // RESULTLIST makes item(0) null, the call throws, and accounts is not set.
                int cout = ( (Element) root.getElementsByTagName(
                        "RESULTLIST").item(0)).getElementsByTagName("REC")
                        .getLength();
                NodeList list = ( (Element) root.getElementsByTagName(
                        "RESULTLIST").item(0)).getElementsByTagName("REC");
                Element element_rec;
                BankAccount obj;
                List<BankAccount> accounts = new ArrayList<BankAccount>();
                // Each REC yields one BankAccount in document order; an empty RESULTLIST gives an
                // empty list, not null.
                for (int i = 0; i < cout; i++) {
                    element_rec = (Element) list.item(i);
                    obj = new BankAccount();

                    obj.setAp(XmlUtils.getElementText(element_rec, "AP"));
                    obj.setFirmId(XmlUtils.getElementText(element_rec, "FIRMID"));
                    obj.setFirmName(XmlUtils.getElementText(element_rec, "FIRM_NAME"));

                    obj.setBankAccount(XmlUtils.getElementText(element_rec,
                            "BANK_ACCOUNT"));
                    obj.setBankId(XmlUtils.getElementText(element_rec, "BANK_ID"));
                    obj.setBankName(XmlUtils.getElementText(element_rec, "BANK_NAME"));
                    obj.setEq(XmlUtils.getElementText(element_rec, "EQ"));
                    obj.setIof(XmlUtils.getElementText(element_rec, "IOF"));
                    obj.setCom(XmlUtils.getElementText(element_rec, "COM"));
                    obj.setUf(XmlUtils.getElementText(element_rec, "UF"));
                    obj.setFif(XmlUtils.getElementText(element_rec, "FIF"));
                    accounts.add(obj);
                }
                // The list replaces the response's accounts only after every record is read; an
                // exception midway leaves the earlier accounts in place.
                response.setAccounts(accounts);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Copies the record list and also counts the in and out transfers among the records actually
     * received.
     */
    public static BaseResponse parseTransferRecords(byte[] responseBytes) {
        TransferRecordsResponse response = cache.getTransferRecordsResponse();
        try {
            byte[] xmlBytes = decryptIfNeeded(responseBytes);
            Element root = parseXmlRoot(xmlBytes);
            String retcode = root.getAttribute("retcode");
            String message = root.getAttribute("message");
            response.setRetcode(Long.parseLong(retcode));
            response.setMessage(message);
            if (retcode.equals("0")) {
                // TTLREC, OMS and IMS are stored as the server's text, separate from the counts
                // computed below from the REC entries.
                response.setTotalRecords(XmlUtils.getElementText(root, "TTLREC"));
                response.setOms(XmlUtils.getElementText(root, "OMS"));
                response.setIms(XmlUtils.getElementText(root, "IMS"));
                int cout = ( (Element) root.getElementsByTagName(
                        "RESULTLIST").item(0)).getElementsByTagName("REC")
                        .getLength();
                NodeList list = ( (Element) root.getElementsByTagName(
                        "RESULTLIST").item(0)).getElementsByTagName("REC");
                Element element_rec;
                TransferRecord obj;
                List<TransferRecord> records = new ArrayList<TransferRecord>();
                int sumIn = 0;
                int sumOut = 0;
                for (int i = 0; i < cout; i++) {
                    element_rec = (Element) list.item(i);
                    obj = new TransferRecord();

                    obj.setMid(XmlUtils.getElementText(element_rec, "MID"));
                    obj.setTd(XmlUtils.getElementText(element_rec, "TD"));
                    obj.setBankName(XmlUtils.getElementText(element_rec, "BANK_NAME"));
                    obj.setTransferType(XmlUtils.getElementText(element_rec, "TT"));
                    obj.setAmount(XmlUtils.getElementText(element_rec, "AM"));
                    obj.setTs(XmlUtils.getElementText(element_rec, "TS"));
                    obj.setRem(XmlUtils.getElementText(element_rec, "REM"));

                    records.add(obj);

                    // Transfer types are matched exactly: "I" counts as in, "O" as out, and any
                    // other value, including null or lower case, counts as neither. With types I,
                    // I, O, X the counts become 2 and 1.
                    if ("I".equals(obj.getTransferType())) {
                        sumIn++;
                    } else if ("O".equals(obj.getTransferType())) {
                        sumOut++;
                    }
                }
                // Counts are stored as decimal strings, so a reply with no matching records gives
                // "0".
                if (sumIn <= 0) {
                    response.setInCount("0");
                } else {
                    response.setInCount(String.valueOf(sumIn));
                }

                if (sumOut <= 0) {
                    response.setOutCount("0");
                } else {
                    response.setOutCount(String.valueOf(sumOut));
                }
                // Records and both counts are set together after the loop; a failure in any REC
                // leaves all three unchanged.
                response.setRecords(records);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Only retcode and message are read. On any exception the retcode is set to -1 and the
     * message is cleared.
     */
    public static BaseResponse parseTransferResult(byte[] responseBytes) {
        TransferResponse response = cache.getTransferResponse();
        try {
            byte[] xmlBytes = decryptIfNeeded(responseBytes);
            Element root = parseXmlRoot(xmlBytes);
            String retcode = root.getAttribute("retcode");
            String message = root.getAttribute("message");
            response.setRetcode(Long.parseLong(retcode));
            response.setMessage(message);
        } catch (Exception e) {
            response.setRetcode(-1L);
            response.setMessage("");
        }
        return response;
    }

    /**
     * Only retcode and message are read. On any exception the retcode is set to -1 and the
     * message is cleared.
     */
    public static BaseResponse parseSimpleResult(byte[] responseBytes) {
        SimpleResponse response = cache.getSimpleResponse();
        try {
            byte[] xmlBytes = decryptIfNeeded(responseBytes);
            Element root = parseXmlRoot(xmlBytes);
            String retcode = root.getAttribute("retcode");
            String message = root.getAttribute("message");
            response.setRetcode(Long.parseLong(retcode));
            response.setMessage(message);
        } catch (Exception e) {
            response.setRetcode(-1L);
            response.setMessage("");
        }
        return response;
    }

    /**
     * Reads FUNDS_PWD at root level first, then one BankInfo per REC.
     */
    public static BaseResponse parseBankList(byte[] responseBytes) {
        BankListResponse response = cache.getBankListResponse();
        try {
            byte[] xmlBytes = decryptIfNeeded(responseBytes);
            Element root = parseXmlRoot(xmlBytes);
            String retcode = root.getAttribute("retcode");
            String message = root.getAttribute("message");
            response.setRetcode(Long.parseLong(retcode));
            response.setMessage(message);
            if (retcode.equals("0")) {
                response.setFundsPwd(XmlUtils.getElementText(root, "FUNDS_PWD"));
                List<BankInfo> banks = new ArrayList<BankInfo>();

                int cout = ( (Element) root.getElementsByTagName(
                        "RESULTLIST").item(0)).getElementsByTagName("REC")
                        .getLength();
                NodeList list = ( (Element) root.getElementsByTagName(
                        "RESULTLIST").item(0)).getElementsByTagName("REC");
                Element element_rec;
                BankInfo obj;
                for (int i = 0; i < cout; i++) {
                    element_rec = (Element) list.item(i);
                    obj = new BankInfo();
                    obj.setBankId(XmlUtils.getElementText(element_rec, "BANK_ID"));
                    obj.setBankName(XmlUtils.getElementText(element_rec, "BANK_NAME"));
                    // ST and ET of each bank are stored as start and end time text, without
                    // parsing.
                    obj.setStartTime(XmlUtils.getElementText(element_rec, "ST"));
                    obj.setEndTime(XmlUtils.getElementText(element_rec, "ET"));
                    obj.setOpi(XmlUtils.getElementText(element_rec, "OPI"));
                    obj.setIpi(XmlUtils.getElementText(element_rec, "IPI"));
                    obj.setBbi(XmlUtils.getElementText(element_rec, "BBI"));
                    banks.add(obj);
                }
                // The banks list is set only after every REC is read; the silent catch gives no
                // sign when it was not.
                response.setBanks(banks);
            }
        } catch (Exception e) {
        }
        return response;
    }
}
