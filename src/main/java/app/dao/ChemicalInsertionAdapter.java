/*
 * Turns one Chemical object into a row of the Chemical table through a single INSERT OR REPLACE
 * statement with 98 columns. createQuery supplies the SQL text, which Room compiles into a
 * statement. bind then fills that statement's placeholders for each entity, reading the Chemical
 * getters in the exact order the columns are named. A null getter result becomes SQL NULL, the
 * five Booleans become integers, and every other field is bound as text. The column order in the
 * SQL and the index order in bind must therefore change together.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrolix.android.envbook.model.Chemical;

/**
 * Builds and binds the upsert used by RoomChemicalDao.insertChemicals, in the column order of the
 * Chemical table. The five flags are stored as 0 or 1, or NULL when unknown.
 */
public final class ChemicalInsertionAdapter extends EntityInsertionAdapter<Chemical> {
    /**
     * The database goes to Room's base class, which compiles createQuery's SQL against it and
     * hands out the statement that bind fills.
     */
    public ChemicalInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    /**
     * Column names appear as the table has them, misspellings included, and each must match
     * exactly or the statement fails to compile. With OR REPLACE, a row clashing on a primary or
     * unique key is deleted and this one inserted in full. A null field here therefore replaces
     * whatever the old row held rather than keeping it.
     */
    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `Chemical` (`chemicalsId`,`chineseName`,`chineseName2`,`englishName`,`englishName2`,`danger`,`poison`,`explosion`,`management`,`event`,`purity`,`coding`,`casNo`,`companyName`,`address`,`effectiveDate`,`criticalQuantity`,`riskCategory`,`invasionRoute`,`healthHazard`,`environmentalHazard`,`explosiveDanger`,`skinExposure`,`eyeContact`,`inhalation`,`ingestion`,`hazardousCharacteristics`,`conbustionProduct`,`extinguishingMethod`,`emergencyProcessing`,`operationNotice`,`storagePrecautions`,`chineseMac`,`ussrMac`,`tlvtn`,`tlvwn`,`monitoringMethod`,`engineeringControl`,`respiratoryProtection`,`eyeProtection`,`bodyProtection`,`handProtection`,`otherProtection`,`appearance`,`ph`,`fusionPoint`,`relativeDensity`,`boilingPoint`,`vaporDesity`,`molecularFormula`,`molecularWeight`,`bases`,`vapourPressure`,`combustionHeat`,`criticalTemperature`,`criticalPressure`,`logKow`,`flashPoint`,`uel`,`ignitionTemperature`,`lel`,`solubleness`,`mainUses`,`otherPc`,`stability`,`prohibitedItems`,`avoidContact`,`combustionProduct`,`aggregateHarm`,`decomposedProduct`,`acuteToxicity`,`chronicToxicity`,`thrill`,`sensitization`,`mutagenicity`,`teratogenicity`,`oncogenicity`,`environmentalToxicity`,`biodegradation`,`abioticDegradation`,`accumulation`,`otherHarmful`,`wasteProperty`,`wasterDisposal`,`wasterNote`,`cargoNumber`,`unNumber`,`packingMark`,`packingCategory`,`packingMethod`,`shippingNote`,`lawInformation`,`reference`,`fillingDepartment`,`auditCompany`,`editDescription`,`otherInformation`,`structure`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Placeholder indexes are 1-based and follow the column list, so index n is the nth name in
     * createQuery. Each call binds all 98 indexes, so a reused statement keeps no value from an
     * earlier entity.
     */
    @Override
    public void bind(SupportSQLiteStatement stmt, Chemical value) {
        // Android's bindString rejects a null value, so every text field is checked first and
        // bound with bindNull instead. chemicalsId at index 1 follows the same rule, so a Chemical
        // without an id is not rejected here.
        if (value.getChemicalsId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getChemicalsId());
        }
        // Indexes 2 to 5 hold the two Chinese and two English names in that order. All four are
        // text, so swapping two getters would store each name in the other's column without any
        // error.
        if (value.getChineseName() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getChineseName());
        }
        if (value.getChineseName2() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getChineseName2());
        }
        if (value.getEnglishName() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getEnglishName());
        }
        if (value.getEnglishName2() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getEnglishName2());
        }
        // Each flag is read once into a local, because unboxing a null Boolean throws
        // NullPointerException and the null test and the value must come from the same read. true
        // binds 1, false binds 0 and null binds NULL, so a Chemical with danger unset stores NULL
        // rather than 0.
        final Boolean _danger = value.getDanger();
        if (_danger == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindLong(6, _danger ? 1 : 0);
        }
        final Boolean _poison = value.getPoison();
        if (_poison == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindLong(7, _poison ? 1 : 0);
        }
        final Boolean _explosion = value.getExplosion();
        if (_explosion == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindLong(8, _explosion ? 1 : 0);
        }
        // management at 9 uses the same three-way mapping, so a reader must tell NULL apart from 0
        // to keep unknown distinct from false.
        final Boolean _management = value.getManagement();
        if (_management == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindLong(9, _management ? 1 : 0);
        }
        // event at 10 is the last of the five flags; from index 11 on, every column is bound with
        // bindString.
        final Boolean _event = value.getEvent();
        if (_event == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindLong(10, _event ? 1 : 0);
        }
        // purity and the fields after it are strings even where they look numeric. They are stored
        // as given unless the column's declared SQLite affinity converts them.
        if (value.getPurity() == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindString(11, value.getPurity());
        }
        if (value.getCoding() == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindString(12, value.getCoding());
        }
        // casNo at 13 is bound exactly as held, with no format check before storing.
        if (value.getCasNo() == null) {
            stmt.bindNull(13);
        } else {
            stmt.bindString(13, value.getCasNo());
        }
        if (value.getCompanyName() == null) {
            stmt.bindNull(14);
        } else {
            stmt.bindString(14, value.getCompanyName());
        }
        if (value.getAddress() == null) {
            stmt.bindNull(15);
        } else {
            stmt.bindString(15, value.getAddress());
        }
        // effectiveDate at 16 is text as the Chemical holds it, with no parsing or conversion
        // here.
        if (value.getEffectiveDate() == null) {
            stmt.bindNull(16);
        } else {
            stmt.bindString(16, value.getEffectiveDate());
        }
        if (value.getCriticalQuantity() == null) {
            stmt.bindNull(17);
        } else {
            stmt.bindString(17, value.getCriticalQuantity());
        }
        if (value.getRiskCategory() == null) {
            stmt.bindNull(18);
        } else {
            stmt.bindString(18, value.getRiskCategory());
        }
        // Indexes 19 to 32 follow the column list from invasionRoute to storagePrecautions.
        if (value.getInvasionRoute() == null) {
            stmt.bindNull(19);
        } else {
            stmt.bindString(19, value.getInvasionRoute());
        }
        if (value.getHealthHazard() == null) {
            stmt.bindNull(20);
        } else {
            stmt.bindString(20, value.getHealthHazard());
        }
        if (value.getEnvironmentalHazard() == null) {
            stmt.bindNull(21);
        } else {
            stmt.bindString(21, value.getEnvironmentalHazard());
        }
        // explosiveDanger at 22 is a text column separate from the Boolean explosion flag at 8, so
        // the two must not be swapped.
        if (value.getExplosiveDanger() == null) {
            stmt.bindNull(22);
        } else {
            stmt.bindString(22, value.getExplosiveDanger());
        }
        if (value.getSkinExposure() == null) {
            stmt.bindNull(23);
        } else {
            stmt.bindString(23, value.getSkinExposure());
        }
        if (value.getEyeContact() == null) {
            stmt.bindNull(24);
        } else {
            stmt.bindString(24, value.getEyeContact());
        }
        if (value.getInhalation() == null) {
            stmt.bindNull(25);
        } else {
            stmt.bindString(25, value.getInhalation());
        }
        if (value.getIngestion() == null) {
            stmt.bindNull(26);
        } else {
            stmt.bindString(26, value.getIngestion());
        }
        if (value.getHazardousCharacteristics() == null) {
            stmt.bindNull(27);
        } else {
            stmt.bindString(27, value.getHazardousCharacteristics());
        }
        // Index 28 reads getConbustionProduct into conbustionProduct, and index 68 later reads
        // getCombustionProduct into combustionProduct. They are two separate columns, so neither
        // getter may stand in for the other.
        if (value.getConbustionProduct() == null) {
            stmt.bindNull(28);
        } else {
            stmt.bindString(28, value.getConbustionProduct());
        }
        if (value.getExtinguishingMethod() == null) {
            stmt.bindNull(29);
        } else {
            stmt.bindString(29, value.getExtinguishingMethod());
        }
        if (value.getEmergencyProcessing() == null) {
            stmt.bindNull(30);
        } else {
            stmt.bindString(30, value.getEmergencyProcessing());
        }
        if (value.getOperationNotice() == null) {
            stmt.bindNull(31);
        } else {
            stmt.bindString(31, value.getOperationNotice());
        }
        if (value.getStoragePrecautions() == null) {
            stmt.bindNull(32);
        } else {
            stmt.bindString(32, value.getStoragePrecautions());
        }
        // Indexes 33 to 36 bind chineseMac, ussrMac, tlvtn and tlvwn under those exact names.
        if (value.getChineseMac() == null) {
            stmt.bindNull(33);
        } else {
            stmt.bindString(33, value.getChineseMac());
        }
        if (value.getUssrMac() == null) {
            stmt.bindNull(34);
        } else {
            stmt.bindString(34, value.getUssrMac());
        }
        if (value.getTlvtn() == null) {
            stmt.bindNull(35);
        } else {
            stmt.bindString(35, value.getTlvtn());
        }
        if (value.getTlvwn() == null) {
            stmt.bindNull(36);
        } else {
            stmt.bindString(36, value.getTlvwn());
        }
        if (value.getMonitoringMethod() == null) {
            stmt.bindNull(37);
        } else {
            stmt.bindString(37, value.getMonitoringMethod());
        }
        // Indexes 38 to 43 take the six fields from engineeringControl to otherProtection in list
        // order.
        if (value.getEngineeringControl() == null) {
            stmt.bindNull(38);
        } else {
            stmt.bindString(38, value.getEngineeringControl());
        }
        if (value.getRespiratoryProtection() == null) {
            stmt.bindNull(39);
        } else {
            stmt.bindString(39, value.getRespiratoryProtection());
        }
        if (value.getEyeProtection() == null) {
            stmt.bindNull(40);
        } else {
            stmt.bindString(40, value.getEyeProtection());
        }
        if (value.getBodyProtection() == null) {
            stmt.bindNull(41);
        } else {
            stmt.bindString(41, value.getBodyProtection());
        }
        if (value.getHandProtection() == null) {
            stmt.bindNull(42);
        } else {
            stmt.bindString(42, value.getHandProtection());
        }
        if (value.getOtherProtection() == null) {
            stmt.bindNull(43);
        } else {
            stmt.bindString(43, value.getOtherProtection());
        }
        if (value.getAppearance() == null) {
            stmt.bindNull(44);
        } else {
            stmt.bindString(44, value.getAppearance());
        }
        // From ph at 45 to lel at 61, the physical values are bound as text, so a value such as
        // 7.0 is stored as that string.
        if (value.getPh() == null) {
            stmt.bindNull(45);
        } else {
            stmt.bindString(45, value.getPh());
        }
        if (value.getFusionPoint() == null) {
            stmt.bindNull(46);
        } else {
            stmt.bindString(46, value.getFusionPoint());
        }
        if (value.getRelativeDensity() == null) {
            stmt.bindNull(47);
        } else {
            stmt.bindString(47, value.getRelativeDensity());
        }
        if (value.getBoilingPoint() == null) {
            stmt.bindNull(48);
        } else {
            stmt.bindString(48, value.getBoilingPoint());
        }
        // getVaporDesity feeds column vaporDesity at 49, spelled the same way in both places.
        if (value.getVaporDesity() == null) {
            stmt.bindNull(49);
        } else {
            stmt.bindString(49, value.getVaporDesity());
        }
        if (value.getMolecularFormula() == null) {
            stmt.bindNull(50);
        } else {
            stmt.bindString(50, value.getMolecularFormula());
        }
        if (value.getMolecularWeight() == null) {
            stmt.bindNull(51);
        } else {
            stmt.bindString(51, value.getMolecularWeight());
        }
        if (value.getBases() == null) {
            stmt.bindNull(52);
        } else {
            stmt.bindString(52, value.getBases());
        }
        if (value.getVapourPressure() == null) {
            stmt.bindNull(53);
        } else {
            stmt.bindString(53, value.getVapourPressure());
        }
        if (value.getCombustionHeat() == null) {
            stmt.bindNull(54);
        } else {
            stmt.bindString(54, value.getCombustionHeat());
        }
        if (value.getCriticalTemperature() == null) {
            stmt.bindNull(55);
        } else {
            stmt.bindString(55, value.getCriticalTemperature());
        }
        if (value.getCriticalPressure() == null) {
            stmt.bindNull(56);
        } else {
            stmt.bindString(56, value.getCriticalPressure());
        }
        // logKow at 57 sits between criticalPressure and flashPoint in the column list, and its
        // index must stay there.
        if (value.getLogKow() == null) {
            stmt.bindNull(57);
        } else {
            stmt.bindString(57, value.getLogKow());
        }
        if (value.getFlashPoint() == null) {
            stmt.bindNull(58);
        } else {
            stmt.bindString(58, value.getFlashPoint());
        }
        // uel at 59 and lel at 61 are split by ignitionTemperature at 60, following the column
        // list rather than keeping the pair together.
        if (value.getUel() == null) {
            stmt.bindNull(59);
        } else {
            stmt.bindString(59, value.getUel());
        }
        if (value.getIgnitionTemperature() == null) {
            stmt.bindNull(60);
        } else {
            stmt.bindString(60, value.getIgnitionTemperature());
        }
        if (value.getLel() == null) {
            stmt.bindNull(61);
        } else {
            stmt.bindString(61, value.getLel());
        }
        if (value.getSolubleness() == null) {
            stmt.bindNull(62);
        } else {
            stmt.bindString(62, value.getSolubleness());
        }
        // mainUses and otherPc at 63 and 64 come just before stability at 65.
        if (value.getMainUses() == null) {
            stmt.bindNull(63);
        } else {
            stmt.bindString(63, value.getMainUses());
        }
        if (value.getOtherPc() == null) {
            stmt.bindNull(64);
        } else {
            stmt.bindString(64, value.getOtherPc());
        }
        if (value.getStability() == null) {
            stmt.bindNull(65);
        } else {
            stmt.bindString(65, value.getStability());
        }
        if (value.getProhibitedItems() == null) {
            stmt.bindNull(66);
        } else {
            stmt.bindString(66, value.getProhibitedItems());
        }
        if (value.getAvoidContact() == null) {
            stmt.bindNull(67);
        } else {
            stmt.bindString(67, value.getAvoidContact());
        }
        // Index 68, combustionProduct, is the second of the two look-alike columns, apart from
        // conbustionProduct at 28.
        if (value.getCombustionProduct() == null) {
            stmt.bindNull(68);
        } else {
            stmt.bindString(68, value.getCombustionProduct());
        }
        if (value.getAggregateHarm() == null) {
            stmt.bindNull(69);
        } else {
            stmt.bindString(69, value.getAggregateHarm());
        }
        if (value.getDecomposedProduct() == null) {
            stmt.bindNull(70);
        } else {
            stmt.bindString(70, value.getDecomposedProduct());
        }
        // Indexes 71 to 82 bind the fields from acuteToxicity to otherHarmful in list order.
        if (value.getAcuteToxicity() == null) {
            stmt.bindNull(71);
        } else {
            stmt.bindString(71, value.getAcuteToxicity());
        }
        if (value.getChronicToxicity() == null) {
            stmt.bindNull(72);
        } else {
            stmt.bindString(72, value.getChronicToxicity());
        }
        if (value.getThrill() == null) {
            stmt.bindNull(73);
        } else {
            stmt.bindString(73, value.getThrill());
        }
        if (value.getSensitization() == null) {
            stmt.bindNull(74);
        } else {
            stmt.bindString(74, value.getSensitization());
        }
        if (value.getMutagenicity() == null) {
            stmt.bindNull(75);
        } else {
            stmt.bindString(75, value.getMutagenicity());
        }
        if (value.getTeratogenicity() == null) {
            stmt.bindNull(76);
        } else {
            stmt.bindString(76, value.getTeratogenicity());
        }
        if (value.getOncogenicity() == null) {
            stmt.bindNull(77);
        } else {
            stmt.bindString(77, value.getOncogenicity());
        }
        // environmentalToxicity at 78 is a column separate from environmentalHazard at 21.
        if (value.getEnvironmentalToxicity() == null) {
            stmt.bindNull(78);
        } else {
            stmt.bindString(78, value.getEnvironmentalToxicity());
        }
        if (value.getBiodegradation() == null) {
            stmt.bindNull(79);
        } else {
            stmt.bindString(79, value.getBiodegradation());
        }
        if (value.getAbioticDegradation() == null) {
            stmt.bindNull(80);
        } else {
            stmt.bindString(80, value.getAbioticDegradation());
        }
        if (value.getAccumulation() == null) {
            stmt.bindNull(81);
        } else {
            stmt.bindString(81, value.getAccumulation());
        }
        if (value.getOtherHarmful() == null) {
            stmt.bindNull(82);
        } else {
            stmt.bindString(82, value.getOtherHarmful());
        }
        if (value.getWasteProperty() == null) {
            stmt.bindNull(83);
        } else {
            stmt.bindString(83, value.getWasteProperty());
        }
        // wasterDisposal and wasterNote at 84 and 85 keep the column spelling, next to
        // wasteProperty at 83.
        if (value.getWasterDisposal() == null) {
            stmt.bindNull(84);
        } else {
            stmt.bindString(84, value.getWasterDisposal());
        }
        if (value.getWasterNote() == null) {
            stmt.bindNull(85);
        } else {
            stmt.bindString(85, value.getWasterNote());
        }
        if (value.getCargoNumber() == null) {
            stmt.bindNull(86);
        } else {
            stmt.bindString(86, value.getCargoNumber());
        }
        // unNumber at 87 is text like the other codes here, bound exactly as held.
        if (value.getUnNumber() == null) {
            stmt.bindNull(87);
        } else {
            stmt.bindString(87, value.getUnNumber());
        }
        if (value.getPackingMark() == null) {
            stmt.bindNull(88);
        } else {
            stmt.bindString(88, value.getPackingMark());
        }
        // Indexes 88 to 91 hold the packing and shipping fields from packingMark to shippingNote.
        if (value.getPackingCategory() == null) {
            stmt.bindNull(89);
        } else {
            stmt.bindString(89, value.getPackingCategory());
        }
        if (value.getPackingMethod() == null) {
            stmt.bindNull(90);
        } else {
            stmt.bindString(90, value.getPackingMethod());
        }
        if (value.getShippingNote() == null) {
            stmt.bindNull(91);
        } else {
            stmt.bindString(91, value.getShippingNote());
        }
        if (value.getLawInformation() == null) {
            stmt.bindNull(92);
        } else {
            stmt.bindString(92, value.getLawInformation());
        }
        // Every name in createQuery is backquoted, which SQLite accepts as identifier quoting, so
        // a name like reference at 93 is never read as a keyword.
        if (value.getReference() == null) {
            stmt.bindNull(93);
        } else {
            stmt.bindString(93, value.getReference());
        }
        // Indexes 94 to 97 hold fillingDepartment, auditCompany, editDescription and
        // otherInformation.
        if (value.getFillingDepartment() == null) {
            stmt.bindNull(94);
        } else {
            stmt.bindString(94, value.getFillingDepartment());
        }
        if (value.getAuditCompany() == null) {
            stmt.bindNull(95);
        } else {
            stmt.bindString(95, value.getAuditCompany());
        }
        if (value.getEditDescription() == null) {
            stmt.bindNull(96);
        } else {
            stmt.bindString(96, value.getEditDescription());
        }
        if (value.getOtherInformation() == null) {
            stmt.bindNull(97);
        } else {
            stmt.bindString(97, value.getOtherInformation());
        }
        // structure at 98 is the last column. Adding a column means adding its name and a
        // placeholder to createQuery and binding it at the matching index, and every later bind is
        // renumbered if it is not appended at the end.
        if (value.getStructure() == null) {
            stmt.bindNull(98);
        } else {
            stmt.bindString(98, value.getStructure());
        }
    }
}
