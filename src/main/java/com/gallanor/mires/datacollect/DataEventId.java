/*
 * Defines the event ids passed to data collection, grouped as space creation, login and space
 * switching, printer adding, print and scan job results, payment, learning module info and print
 * completion. Every constant's value repeats its name exactly. Renaming a Java identifier
 * therefore leaves the recorded string unchanged; only editing the quoted text changes it.
 * Interface fields are implicitly public, static and final, so callers read them as
 * DataEventId.NAME without an instance.
 */
package com.gallanor.mires.datacollect;

/**
 * 数据埋点id
 */

public interface DataEventId {
    /**
     * Each space creation id pairs with a _Result id, so the start and its outcome are recorded
     * under separate names.
     */
    String HT_CreateSpace_Home="HT_CreateSpace_Home";//家庭空间创建
    String HT_CreateSpace_Home_Result="HT_CreateSpace_Home_Result";//家庭空间创建结果
    String HT_CreateSpace_Company="HT_CreateSpace_Company";//公司空间创建
    String HT_CreateSpace_Company_Result="HT_CreateSpace_Company_Result";//公司空间创建结果


    String HT_Login_Mi="HT_Login_Mi";//mi登录
    String HT_Login_Mi_Result="HT_Login_Mi_Result";//mi登录结果
    String HT_Switch_Space="HT_Switch_Space";//切换空间

    /**
     * These are the add-printer flow ids for home and company spaces; the search, choose and
     * activation ids for Rosemary and Lager, and the choose id for Ginger, end in the model name.
     */
    String HTHomeSpace_TapRoseamry="HTHomeSpace_TapRoseamry";//点击Rosemary双击功能框
    String HTHomeSpace_AddPrinter="HTHomeSpace_AddPrinter";//添加新打印机样式展示
    String HTCompanySpace_AddPrinter="HTCompanySpace_AddPrinter";//公司空间添加打印机
    String HTCompanySpace_AddPrinter_AddExistPrinter="HTCompanySpace_AddPrinter_AddExistPrinter";//添加已存在打印机样式展示
    String HTHomeSpace_searchResult_Rosemary="HTHomeSpace_searchResult_Rosemary";//Rosemary搜索结果样式展示
    String HTHomeSpace_addPrinter_ActivatorSuccess_Rosemary="HTHomeSpace_addPrinter_ActivatorSuccess_Rosemary";//选择Rosemary激活成功
    String HTHomeSpace_addPrinter_ActivatorFail_Rosemary="HTHomeSpace_addPrinter_ActivatorFail_Rosemary";//选择Rosemary激活失败
    String HTCompanySpace_AddPrinter_AddNewPrinter="HTCompanySpace_AddPrinter_AddNewPrinter";//添加新设备
    String HTHomeSpace_searchResult_Lager="HTHomeSpace_searchResult_Lager";//Lager搜索结果样式展示
    String HTHomeSpace_addPrinter_choose_Lager="HTHomeSpace_addPrinter_choose_Lager";//选择Lager
    String HTHomeSpace_addPrinter_choose_Rosemary="HTHomeSpace_addPrinter_choose_Rosemary";//选择Rosemary
    String HTHomeSpace_addPrinter_choose_Ginger="HTHomeSpace_addPrinter_choose_Ginger";//选择Ginger
    String HTHomeSpace_addPrinter_choosePrinter_tapPrinter="HTHomeSpace_addPrinter_choosePrinter_tapPrinter";//选择设备页面点击设备按钮
    String HTHomeSpace_addPrinter_chooseWiFi_nextStep="HTHomeSpace_addPrinter_chooseWiFi_nextStep";//选择WiFi页面点击下一步按钮
    String HTHomeSpace_addPrinter_ResetWiFi_nextStep="HTHomeSpace_addPrinter_ResetWiFi_nextStep";//重置WiFi页面点击下一步按钮
    String HTHomeSpace_addPrinter_Rename_nextStep="HTHomeSpace_addPrinter_Rename_nextStep";//重命名页面点击下一步按钮
    String HTHomeSpace_addPrinter_ActivatorSuccess_Lager="HTHomeSpace_addPrinter_ActivatorSuccess_Lager";//添加lager激活成功展示
    String HTHomeSpace_addPrinter_ActivatorFail_Lager="HTHomeSpace_addPrinter_ActivatorFail_Lager";//添加lager激活失败展示
    String HTHomeSpace_addPrinter_GetNewDevice_Success="HTHomeSpace_addPrinter_GetNewDevice_Success";//添加Ginger激活成功展示
    String HTHomeSpace_addPrinter_GetNewDevice_Fail="HTHomeSpace_addPrinter_GetNewDevice_Fail";//添加Ginger激活失败展示

    String HTLager_CreatePrinterJob_Result="HTLager_CreatePrinterJob_Result";//新建打印任务结果
    String HTLager_CreateScanJob_Result="HTLager_CreateScanJob_Result";//新建扫描任务结果


    /**
     * These are the payment ids: initiation, failure to initiate, and the final success or
     * failure.
     */
    String HT_PayInitiate="HT_PayInitiate";
    String HT_PaySuccess="HT_PaySuccess";
    String HT_PayFail="HT_PayFail";
    String HT_PayInitiateFail="HT_PayInitiateFail";

    String HT_LearnModule_ConfigInfo="HT_LearnModule_ConfigInfo";//教育模板信息

    String HT_XES_Print="HT_XES_Print";//打印完成后埋点数据
}
