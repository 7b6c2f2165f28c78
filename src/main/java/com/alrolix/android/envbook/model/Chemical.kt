/*
 * Holds one chemical safety record that Room persists as a table row and fastjson fills from JSON.
 * Every property is a mutable var with a default, so both libraries can create an empty instance
 * and then set its fields one by one. chemicalsId is the only non-null property and is the primary
 * key; it defaults to an empty string until set. All other values are nullable, so a missing JSON
 * key or database value stays null. Measurements such as boiling point or molecular weight are
 * kept as free text, so nothing here parses numbers or converts units.
 */
package com.alrolix.android.envbook.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.alibaba.fastjson.annotation.JSONField

@Keep
@Entity
class Chemical {
    /**
     * 化学品Id
     */
    @PrimaryKey
    var chemicalsId: String = ""
    /**
     * 中文名称
     */
    var chineseName: String? = null
    /**
     * 中文别名
     */
    var chineseName2: String? = null
    /**
     * 英文名称
     */
    var englishName: String? = null
    /**
     * 存储说明
     */
    var storagePrecautions: String? = null
    /**
     * Like most fields here, a nullable text column that is copied as-is from JSON, with no
     * validation or trimming.
     */
    var otherPc: String? = null
    /**
     * 英文别名
     */
    var englishName2: String? = null
    /**
     * 分子式
     */
    var molecularFormula: String? = null
    /**
     * 危险货物编号
     */
    var cargoNumber: String? = null
    /**
     * 结构式
     */
    var structure: String? = null
    /**
     * 是否爆炸
     */
    @JSONField(name = "isExplosion")
    var explosion: Boolean? = null
    /**
     * 分子量
     */
    var molecularWeight: String? = null
    /**
     * 是否危险
     */
    @JSONField(name = "isDanger")
    var danger: Boolean? = null
    /**
     * 临界压力
     */
    var criticalPressure: String? = null
    /**
     * 是否有毒
     */
    @JSONField(name = "isPoison")
    var poison: Boolean? = null
    /**
     * 沸点
     */
    var boilingPoint: String? = null
    /**
     * 联合国危险货物类
     */
    var riskCategory: String? = null
    /**
     * 熔点
     */
    var fusionPoint: String? = null
    /**
     * 包装类别
     */
    var packingCategory: String? = null
    /**
     * 溶解性
     */
    var solubleness: String? = null
    /**
     * 包装标志
     */
    var packingMark: String? = null
    /**
     * 其他
     */
    var otherInformation: String? = null
    /**
     * 相对密度（水=1）
     */
    var relativeDensity: String? = null
    /**
     * 包装方法
     */
    var packingMethod: String? = null
    /**
     * 稳定性
     */
    var stability: String? = null
    /**
     * 纯度
     */
    var purity: String? = null
    /**
     * 禁止混储物品
     */
    var prohibitedItems: String? = null
    /**
     * 外观与性状
     */
    var appearance: String? = null
    /**
     * 相对蒸气密度
     */
    var vaporDesity: String? = null
    /**
     * 主要用途
     */
    var mainUses: String? = null
    /**
     * 临界温度
     */
    var criticalTemperature: String? = null
    /**
     * Stored as plain nullable text, so any format the source sends is kept unchanged.
     */
    var bases: String? = null
    /**
     * 饱和蒸气压
     */
    var vapourPressure: String? = null
    /**
     * 燃烧热
     */
    var combustionHeat: String? = null
    /**
     * 危险特性
     */
    var hazardousCharacteristics: String? = null
    /**
     * 临界量
     */
    var criticalQuantity: String? = null
    /**
     * LEL（爆炸下限）
     */
    var lel: String? = null
    /**
     * 辛醇/水分配系数
     */
    var logKow: String? = null
    /**
     * 引燃温度
     */
    var ignitionTemperature: String? = null
    /**
     * 操作注意事项
     */
    var operationNotice: String? = null
    /**
     * UEL（爆炸上限）
     */
    var uel: String? = null
    /**
     * 灭火方法
     */
    var extinguishingMethod: String? = null
    /**
     * 闪点
     */
    var flashPoint: String? = null
    /**
     * 运输注意事项
     */
    var shippingNote: String? = null
    /**
     * 爆炸危险性
     */
    var explosiveDanger: String? = null
    /**
     * 健康危害
     */
    var healthHazard: String? = null
    /**
     * 燃烧（分解）产物
     */
    var decomposedProduct: String? = null
    /**
     * 环境危害
     */
    var environmentalHazard: String? = null
    /**
     * 急性毒性
     */
    var acuteToxicity: String? = null
    /**
     * 燃烧（爆炸）产物
     */
    var combustionProduct: String? = null
    /**
     * A separate column from combustionProduct above; the two are read, written and stored
     * independently of each other.
     */
    var conbustionProduct: String? = null
    /**
     * 法规信息
     */
    var lawInformation: String? = null
    /**
     * 刺激性
     */
    var thrill: String? = null
    /**
     * 亚急性和慢性毒性
     */
    var chronicToxicity: String? = null
    /**
     * Nullable text; a JSON record without this key leaves it null, not empty.
     */
    var tlvwn: String? = null
    /**
     * 致敏性
     */
    var sensitization: String? = null
    /**
     * 生态毒性
     */
    var environmentalToxicity: String? = null
    /**
     * Stored apart from tlvwn; setting one never affects the other.
     */
    var tlvtn: String? = null
    /**
     * 致畸性
     */
    var teratogenicity: String? = null
    /**
     * CAS号
     */
    var casNo: String? = null
    /**
     * 致突变性
     */
    var mutagenicity: String? = null
    /**
     * 致癌性
     */
    var oncogenicity: String? = null
    /**
     * 侵入途径
     */
    var invasionRoute: String? = null
    /**
     * 皮肤接触
     */
    var skinExposure: String? = null
    /**
     * 眼睛接触
     */
    var eyeContact: String? = null
    /**
     * 吞入
     */
    var ingestion: String? = null
    /**
     * 吸入
     */
    var inhalation: String? = null
    /**
     * 严重危险
     */
    var aggregateHarm: String? = null
    /**
     * 急救措施
     */
    var emergencyProcessing: String? = null
    /**
     * 监测方法
     */
    var monitoringMethod: String? = null
    /**
     * 工程控制
     */
    var engineeringControl: String? = null
    /**
     * 呼吸系统防护
     */
    var respiratoryProtection: String? = null
    /**
     * 眼睛防护
     */
    var eyeProtection: String? = null
    /**
     * 身体防护
     */
    var bodyProtection: String? = null
    /**
     * 手防护
     */
    var handProtection: String? = null
    /**
     * 其它防护
     */
    var otherProtection: String? = null
    /**
     * 避免接触条件
     */
    var avoidContact: String? = null
    /**
     * 处置
     */
    var wasterDisposal: String? = null
    /**
     * 生物降解性
     */
    var biodegradation: String? = null
    /**
     * 非生物降解性
     */
    var abioticDegradation: String? = null
    /**
     * 废物特性
     */
    var wasteProperty: String? = null
    /**
     * 废弃注意事项
     */
    var wasterNote: String? = null
    /**
     * 生物富集或生物积累性
     */
    var accumulation: String? = null
    @JSONField(name = "isManagement")
    var management: Boolean? = null
    /**
     * Free text with no enforced format or length.
     */
    var reference: String? = null
    /**
     * 生态效应：其他有害作用
     */
    var otherHarmful: String? = null
    /**
     * UN编号
     */
    var unNumber: String? = null
    /**
     * The fields from here to the end have no description. Each is a nullable column filled
     * straight from the JSON key of the same name, except event, which is mapped from "isEvent".
     */
    var coding: String? = null
    var editDescription: String? = null
    var address: String? = null
    var fillingDepartment: String? = null
    /**
     * Kept as a String, not a number, so ranges or non-numeric text from the source are stored
     * exactly as received.
     */
    var ph: String? = null
    /**
     * Same mapping as management: JSON "isEvent" goes to event, and null means the key was absent.
     */
    @JSONField(name = "isEvent")
    var event: Boolean? = null
    /**
     * Nullable text with no link to companyName; the two are set separately.
     */
    var auditCompany: String? = null
    /**
     * Stored as an unparsed String, so Room does no date conversion and the value has no checked
     * format or time zone.
     */
    var effectiveDate: String? = null
    /**
     * 企业名称
     */
    var companyName: String? = null
    /**
     * 前苏联MAC
     */
    var ussrMac: String? = null
    /**
     * 中国MAC
     */
    var chineseMac: String? = null


}
