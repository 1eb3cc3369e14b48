/*
 * JSON key names that TransferBankAccountInfo.parse reads for the account number, account name and
 * bank.
 */
package com.norlatix.channel.transfer.data;

import com.norlatix.common.data.CommonConstants;

public class TransferConstants extends CommonConstants {

    public static final String KEY_BANK_ACCOUNT_ID = "collAcctNo";
    public static final String KEY_BANK_ACCOUNT_NAME = "collAcctName";
    public static final String KEY_BANK_ADDRESS = "collAcctBank";

}
