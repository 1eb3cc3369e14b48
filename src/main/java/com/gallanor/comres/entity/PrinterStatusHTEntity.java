/*
 * Holds one printer status snapshot for display: a numeric status, a level, a description, a
 * label, and the raw status object from whichever source produced it. Each constructor picks the
 * source and sets the flag that names it. The first constructor stores only the IoT entity, and
 * the second stores only the HP entity, leaving the other reference null. Callers read isIoT to
 * know which entity getter has data. Setters change each field on its own, with no link between
 * them.
 */
package com.gallanor.comres.entity;

import com.gallanor.comres.entity.hp.HpStatusEntity;
import com.gallanor.comres.iot.miot.PrinterStatusEntity;

/**
 * Detail: 打印机状态实体
 */
public class PrinterStatusHTEntity {
    private int printShowedStatus ;//打印机显示状态，整数
    private int printStatusLevel ;//打印机状态等级
    private String des;//描述信息  例如 缺纸，纸张尺寸不匹配...
    private String showedText;//展示名 例如  可用，缺纸...
    private boolean isIoT;//是否是IoT设备的状态信息
    private PrinterStatusEntity printerStatusEntity;//IoT 打印状态实体类

    /**
     * Constructor for the IoT source. It sets isIoT to true and leaves hpStatusEntity null, so
     * getHpStatusEntity returns null for instances built here.
     */
    public PrinterStatusHTEntity(int status,int printStatusLevel,String des ,String showedText, PrinterStatusEntity printerStatusEntity) {
        this.printShowedStatus = status;
        this.printStatusLevel = printStatusLevel ;
        this.des = des ;
        this.showedText = showedText ;
        this.isIoT = true;
        this.printerStatusEntity = printerStatusEntity ;
    }

    /**
     * Set only by the HP constructor or setHpStatusEntity; it stays null for instances built by
     * the IoT constructor.
     */
    private HpStatusEntity hpStatusEntity;//HP 打印状态实体类

    /**
     * Constructor for the HP source. It sets isIoT to false and leaves printerStatusEntity null.
     */
    public PrinterStatusHTEntity(int status,int printStatusLevel,String des ,String showedText,HpStatusEntity hpStatusEntity) {
        this.printShowedStatus = status;
        this.printStatusLevel = printStatusLevel ;
        this.des = des ;
        this.showedText = showedText ;
        this.isIoT = false;
        this.hpStatusEntity = hpStatusEntity ;
    }

    public String getDes() {
        return des;
    }

    public HpStatusEntity getHpStatusEntity() {
        return hpStatusEntity;
    }

    public int getPrintShowedStatus() {
        return printShowedStatus;
    }

    public int getPrintStatusLevel() {
        return printStatusLevel;
    }

    public PrinterStatusEntity getPrinterStatusEntity() {
        return printerStatusEntity;
    }

    public String getShowedText() {
        return showedText;
    }

    public boolean isIoT() {
        return isIoT;
    }



    public void setDes(String des) {
        this.des = des;
    }

    public void setHpStatusEntity(HpStatusEntity hpStatusEntity) {
        this.hpStatusEntity = hpStatusEntity;
    }

    /**
     * Changes only the flag and leaves both entity references as they are, so a caller switching
     * source should also set the matching entity.
     */
    public void setIoT(boolean iot) {
        isIoT = iot;
    }

    public void setPrintShowedStatus(int printShowedStatus) {
        this.printShowedStatus = printShowedStatus;
    }

    public void setPrintStatusLevel(int printStatusLevel) {
        this.printStatusLevel = printStatusLevel;
    }

    public void setPrinterStatusEntity(PrinterStatusEntity printerStatusEntity) {
        this.printerStatusEntity = printerStatusEntity;
    }

    public void setShowedText(String showedText) {
        this.showedText = showedText;
    }

    @Override
    public String toString() {
        // Prints both entity references; the one that was never set prints as "null".
        return "PrinterStatusHTEntity{" +
                "printShowedStatus=" + printShowedStatus +
                ", printStatusLevel=" + printStatusLevel +
                ", des='" + des + '\'' +
                ", showedText='" + showedText + '\'' +
                ", isIoT=" + isIoT +
                ", printerStatusEntity=" + printerStatusEntity +
                ", hpStatusEntity=" + hpStatusEntity +
                '}';
    }
}
