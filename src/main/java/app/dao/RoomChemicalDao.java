/*
 * Maps Chemical objects to and from the chemical table through a Room database, as the
 * implementation of ChemicalDAO. Writes go through insertChemicals, which runs one batch insert by
 * the insertion adapter inside a single transaction, so the whole batch commits or rolls back
 * together. Reads go through findChemical. It binds an id into a one-parameter query, resolves
 * every column index by name, and copies the first matching row field by field into a new
 * Chemical, turning the five integer flag columns into nullable Booleans. Both methods share the
 * one RoomDatabase passed to the constructor, and findChemical returns null when nothing matches.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.alrolix.android.envbook.db.ChemicalDAO;
import com.alrolix.android.envbook.model.Chemical;

/**
 * Holds no state beyond the database and the adapter built from it, so one instance can serve any
 * number of calls. Each call opens and closes its own transaction or cursor.
 */
public final class RoomChemicalDao implements ChemicalDAO {

   /**
    * Every transaction and query in this class goes through this instance. The constructor does
    * not check it, so a null database surfaces as a NullPointerException at the first call that
    * uses it, if the adapter constructor has not already failed.
    */
   public final RoomDatabase __db;
  
   // Writes Chemical rows into the chemical table
   public final ChemicalInsertionAdapter __insertionAdapterOfChemical;

   /**
    * The field is assigned first and the adapter is then built from the same database object.
    * Writes made by the adapter therefore belong to the database on which insertChemicals opens
    * its transaction.
    */
   public RoomChemicalDao(RoomDatabase __db) {
      this.__db = __db;
     this.__insertionAdapterOfChemical = new ChemicalInsertionAdapter(__db);
  }

  @Override
  public final void insertChemicals(final Chemical... chemicals) {
    // Room throws here if the calling thread is inside a suspending (coroutine) transaction, where
    // this blocking call is not allowed. The check runs before beginTransaction so that no
    // transaction is left open when it fails.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChemical.insert(chemicals);
      // Must stay after the insert and inside the try. Marking success earlier would commit rows
      // even when a later insert throws, and leaving it out would make every batch roll back at
      // endTransaction.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both the success and the failure path. Without it a thrown exception would leave
      // the transaction open on the database, blocking other work on it.
      __db.endTransaction();
    }
  }

  @Override
  public final Chemical findChemical(final String chemicalsId) {
    final String _sql = "SELECT * FROM chemical WHERE chemicalsId = ?";
    // The statement comes from Room's shared statement pool, sized for one bind argument to match
    // the single placeholder. It has to be handed back through release in the finally block at the
    // end of this method.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind positions are 1-based, as in SQLite, so the single placeholder is position 1.
    int _argIndex = 1;
    // A null id is bound as SQL NULL instead of being rejected. In SQL, chemicalsId = NULL is
    // never true, so a null argument matches no row and the method returns null.
    if (chemicalsId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chemicalsId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query on the shared database. The null argument means no cancellation signal, so
    // the query cannot be cancelled once it starts. The cursor must be closed in the finally block
    // below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is resolved by name before any row is read, so the order of columns in
      // the table does not matter. getColumnIndexOrThrow throws IllegalArgumentException when a
      // name is absent. A renamed or dropped column therefore makes every call fail, even for ids
      // that would match nothing, and each name here must stay in step with the chemical table's
      // columns.
      final int _cursorIndexOfChemicalsId = CursorUtil.getColumnIndexOrThrow(_cursor, "chemicalsId");
      final int _cursorIndexOfChineseName = CursorUtil.getColumnIndexOrThrow(_cursor, "chineseName");
      final int _cursorIndexOfChineseName2 = CursorUtil.getColumnIndexOrThrow(_cursor, "chineseName2");
      final int _cursorIndexOfEnglishName = CursorUtil.getColumnIndexOrThrow(_cursor, "englishName");
      final int _cursorIndexOfEnglishName2 = CursorUtil.getColumnIndexOrThrow(_cursor, "englishName2");
      final int _cursorIndexOfDanger = CursorUtil.getColumnIndexOrThrow(_cursor, "danger");
      final int _cursorIndexOfPoison = CursorUtil.getColumnIndexOrThrow(_cursor, "poison");
      final int _cursorIndexOfExplosion = CursorUtil.getColumnIndexOrThrow(_cursor, "explosion");
      final int _cursorIndexOfManagement = CursorUtil.getColumnIndexOrThrow(_cursor, "management");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfPurity = CursorUtil.getColumnIndexOrThrow(_cursor, "purity");
      final int _cursorIndexOfCoding = CursorUtil.getColumnIndexOrThrow(_cursor, "coding");
      final int _cursorIndexOfCasNo = CursorUtil.getColumnIndexOrThrow(_cursor, "casNo");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfEffectiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveDate");
      final int _cursorIndexOfCriticalQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "criticalQuantity");
      final int _cursorIndexOfRiskCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "riskCategory");
      final int _cursorIndexOfInvasionRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "invasionRoute");
      final int _cursorIndexOfHealthHazard = CursorUtil.getColumnIndexOrThrow(_cursor, "healthHazard");
      final int _cursorIndexOfEnvironmentalHazard = CursorUtil.getColumnIndexOrThrow(_cursor, "environmentalHazard");
      final int _cursorIndexOfExplosiveDanger = CursorUtil.getColumnIndexOrThrow(_cursor, "explosiveDanger");
      final int _cursorIndexOfSkinExposure = CursorUtil.getColumnIndexOrThrow(_cursor, "skinExposure");
      final int _cursorIndexOfEyeContact = CursorUtil.getColumnIndexOrThrow(_cursor, "eyeContact");
      final int _cursorIndexOfInhalation = CursorUtil.getColumnIndexOrThrow(_cursor, "inhalation");
      final int _cursorIndexOfIngestion = CursorUtil.getColumnIndexOrThrow(_cursor, "ingestion");
      final int _cursorIndexOfHazardousCharacteristics = CursorUtil.getColumnIndexOrThrow(_cursor, "hazardousCharacteristics");
      final int _cursorIndexOfConbustionProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "conbustionProduct");
      final int _cursorIndexOfExtinguishingMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "extinguishingMethod");
      final int _cursorIndexOfEmergencyProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyProcessing");
      final int _cursorIndexOfOperationNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "operationNotice");
      final int _cursorIndexOfStoragePrecautions = CursorUtil.getColumnIndexOrThrow(_cursor, "storagePrecautions");
      final int _cursorIndexOfChineseMac = CursorUtil.getColumnIndexOrThrow(_cursor, "chineseMac");
      final int _cursorIndexOfUssrMac = CursorUtil.getColumnIndexOrThrow(_cursor, "ussrMac");
      final int _cursorIndexOfTlvtn = CursorUtil.getColumnIndexOrThrow(_cursor, "tlvtn");
      final int _cursorIndexOfTlvwn = CursorUtil.getColumnIndexOrThrow(_cursor, "tlvwn");
      final int _cursorIndexOfMonitoringMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoringMethod");
      final int _cursorIndexOfEngineeringControl = CursorUtil.getColumnIndexOrThrow(_cursor, "engineeringControl");
      final int _cursorIndexOfRespiratoryProtection = CursorUtil.getColumnIndexOrThrow(_cursor, "respiratoryProtection");
      final int _cursorIndexOfEyeProtection = CursorUtil.getColumnIndexOrThrow(_cursor, "eyeProtection");
      final int _cursorIndexOfBodyProtection = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyProtection");
      final int _cursorIndexOfHandProtection = CursorUtil.getColumnIndexOrThrow(_cursor, "handProtection");
      final int _cursorIndexOfOtherProtection = CursorUtil.getColumnIndexOrThrow(_cursor, "otherProtection");
      final int _cursorIndexOfAppearance = CursorUtil.getColumnIndexOrThrow(_cursor, "appearance");
      final int _cursorIndexOfPh = CursorUtil.getColumnIndexOrThrow(_cursor, "ph");
      final int _cursorIndexOfFusionPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "fusionPoint");
      final int _cursorIndexOfRelativeDensity = CursorUtil.getColumnIndexOrThrow(_cursor, "relativeDensity");
      final int _cursorIndexOfBoilingPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "boilingPoint");
      final int _cursorIndexOfVaporDesity = CursorUtil.getColumnIndexOrThrow(_cursor, "vaporDesity");
      final int _cursorIndexOfMolecularFormula = CursorUtil.getColumnIndexOrThrow(_cursor, "molecularFormula");
      final int _cursorIndexOfMolecularWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "molecularWeight");
      final int _cursorIndexOfBases = CursorUtil.getColumnIndexOrThrow(_cursor, "bases");
      final int _cursorIndexOfVapourPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "vapourPressure");
      final int _cursorIndexOfCombustionHeat = CursorUtil.getColumnIndexOrThrow(_cursor, "combustionHeat");
      final int _cursorIndexOfCriticalTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "criticalTemperature");
      final int _cursorIndexOfCriticalPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "criticalPressure");
      final int _cursorIndexOfLogKow = CursorUtil.getColumnIndexOrThrow(_cursor, "logKow");
      final int _cursorIndexOfFlashPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "flashPoint");
      final int _cursorIndexOfUel = CursorUtil.getColumnIndexOrThrow(_cursor, "uel");
      final int _cursorIndexOfIgnitionTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "ignitionTemperature");
      final int _cursorIndexOfLel = CursorUtil.getColumnIndexOrThrow(_cursor, "lel");
      final int _cursorIndexOfSolubleness = CursorUtil.getColumnIndexOrThrow(_cursor, "solubleness");
      final int _cursorIndexOfMainUses = CursorUtil.getColumnIndexOrThrow(_cursor, "mainUses");
      final int _cursorIndexOfOtherPc = CursorUtil.getColumnIndexOrThrow(_cursor, "otherPc");
      final int _cursorIndexOfStability = CursorUtil.getColumnIndexOrThrow(_cursor, "stability");
      final int _cursorIndexOfProhibitedItems = CursorUtil.getColumnIndexOrThrow(_cursor, "prohibitedItems");
      final int _cursorIndexOfAvoidContact = CursorUtil.getColumnIndexOrThrow(_cursor, "avoidContact");
      // Separate from conbustionProduct above. Changing either column name requires changing only
      // its own lookup and setter.
      final int _cursorIndexOfCombustionProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "combustionProduct");
      final int _cursorIndexOfAggregateHarm = CursorUtil.getColumnIndexOrThrow(_cursor, "aggregateHarm");
      final int _cursorIndexOfDecomposedProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "decomposedProduct");
      final int _cursorIndexOfAcuteToxicity = CursorUtil.getColumnIndexOrThrow(_cursor, "acuteToxicity");
      final int _cursorIndexOfChronicToxicity = CursorUtil.getColumnIndexOrThrow(_cursor, "chronicToxicity");
      final int _cursorIndexOfThrill = CursorUtil.getColumnIndexOrThrow(_cursor, "thrill");
      final int _cursorIndexOfSensitization = CursorUtil.getColumnIndexOrThrow(_cursor, "sensitization");
      final int _cursorIndexOfMutagenicity = CursorUtil.getColumnIndexOrThrow(_cursor, "mutagenicity");
      final int _cursorIndexOfTeratogenicity = CursorUtil.getColumnIndexOrThrow(_cursor, "teratogenicity");
      final int _cursorIndexOfOncogenicity = CursorUtil.getColumnIndexOrThrow(_cursor, "oncogenicity");
      final int _cursorIndexOfEnvironmentalToxicity = CursorUtil.getColumnIndexOrThrow(_cursor, "environmentalToxicity");
      final int _cursorIndexOfBiodegradation = CursorUtil.getColumnIndexOrThrow(_cursor, "biodegradation");
      final int _cursorIndexOfAbioticDegradation = CursorUtil.getColumnIndexOrThrow(_cursor, "abioticDegradation");
      final int _cursorIndexOfAccumulation = CursorUtil.getColumnIndexOrThrow(_cursor, "accumulation");
      final int _cursorIndexOfOtherHarmful = CursorUtil.getColumnIndexOrThrow(_cursor, "otherHarmful");
      final int _cursorIndexOfWasteProperty = CursorUtil.getColumnIndexOrThrow(_cursor, "wasteProperty");
      final int _cursorIndexOfWasterDisposal = CursorUtil.getColumnIndexOrThrow(_cursor, "wasterDisposal");
      final int _cursorIndexOfWasterNote = CursorUtil.getColumnIndexOrThrow(_cursor, "wasterNote");
      final int _cursorIndexOfCargoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cargoNumber");
      final int _cursorIndexOfUnNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "unNumber");
      final int _cursorIndexOfPackingMark = CursorUtil.getColumnIndexOrThrow(_cursor, "packingMark");
      final int _cursorIndexOfPackingCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "packingCategory");
      final int _cursorIndexOfPackingMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "packingMethod");
      final int _cursorIndexOfShippingNote = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingNote");
      final int _cursorIndexOfLawInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "lawInformation");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
      final int _cursorIndexOfFillingDepartment = CursorUtil.getColumnIndexOrThrow(_cursor, "fillingDepartment");
      final int _cursorIndexOfAuditCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "auditCompany");
      final int _cursorIndexOfEditDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "editDescription");
      final int _cursorIndexOfOtherInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "otherInformation");
      final int _cursorIndexOfStructure = CursorUtil.getColumnIndexOrThrow(_cursor, "structure");
      // Declared final and assigned in exactly one of the two branches below, so every path
      // reaches the return with a value or an explicit null.
      final Chemical _result;
      // moveToFirst returns false on an empty cursor, which is the only way the null branch is
      // taken. Only this first row is ever mapped.
      if(_cursor.moveToFirst()) {
        _result = new Chemical();
        // Text columns are copied as they are stored. For a SQLite cursor, getString on a NULL
        // column yields null, so missing values arrive as null fields on the Chemical.
        _result.setChemicalsId(_cursor.getString(_cursorIndexOfChemicalsId));
        _result.setChineseName(_cursor.getString(_cursorIndexOfChineseName));
        _result.setChineseName2(_cursor.getString(_cursorIndexOfChineseName2));
        _result.setEnglishName(_cursor.getString(_cursorIndexOfEnglishName));
        _result.setEnglishName2(_cursor.getString(_cursorIndexOfEnglishName2));
        // Flag columns are stored as nullable integers
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfDanger)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfDanger);
        }
        _result.setDanger(_tmp == null ? null : _tmp != 0);
        // poison, explosion, management and event follow the same three-way mapping, each with its
        // own temporary so the final locals stay single-assignment.
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPoison)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfPoison);
        }
        _result.setPoison(_tmp_1 == null ? null : _tmp_1 != 0);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfExplosion)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfExplosion);
        }
        _result.setExplosion(_tmp_2 == null ? null : _tmp_2 != 0);
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfManagement)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfManagement);
        }
        _result.setManagement(_tmp_3 == null ? null : _tmp_3 != 0);
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfEvent)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfEvent);
        }
        _result.setEvent(_tmp_4 == null ? null : _tmp_4 != 0);
        // From here on, every remaining column is read as a String, including numeric-looking ones
        // such as ph, molecularWeight and flashPoint. No parsing or unit conversion takes place
        // here, so callers receive exactly the stored text.
        _result.setPurity(_cursor.getString(_cursorIndexOfPurity));
        _result.setCoding(_cursor.getString(_cursorIndexOfCoding));
        _result.setCasNo(_cursor.getString(_cursorIndexOfCasNo));
        _result.setCompanyName(_cursor.getString(_cursorIndexOfCompanyName));
        _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _result.setEffectiveDate(_cursor.getString(_cursorIndexOfEffectiveDate));
        _result.setCriticalQuantity(_cursor.getString(_cursorIndexOfCriticalQuantity));
        _result.setRiskCategory(_cursor.getString(_cursorIndexOfRiskCategory));
        _result.setInvasionRoute(_cursor.getString(_cursorIndexOfInvasionRoute));
        _result.setHealthHazard(_cursor.getString(_cursorIndexOfHealthHazard));
        _result.setEnvironmentalHazard(_cursor.getString(_cursorIndexOfEnvironmentalHazard));
        _result.setExplosiveDanger(_cursor.getString(_cursorIndexOfExplosiveDanger));
        _result.setSkinExposure(_cursor.getString(_cursorIndexOfSkinExposure));
        _result.setEyeContact(_cursor.getString(_cursorIndexOfEyeContact));
        _result.setInhalation(_cursor.getString(_cursorIndexOfInhalation));
        _result.setIngestion(_cursor.getString(_cursorIndexOfIngestion));
        _result.setHazardousCharacteristics(_cursor.getString(_cursorIndexOfHazardousCharacteristics));
        _result.setConbustionProduct(_cursor.getString(_cursorIndexOfConbustionProduct));
        _result.setExtinguishingMethod(_cursor.getString(_cursorIndexOfExtinguishingMethod));
        _result.setEmergencyProcessing(_cursor.getString(_cursorIndexOfEmergencyProcessing));
        _result.setOperationNotice(_cursor.getString(_cursorIndexOfOperationNotice));
        _result.setStoragePrecautions(_cursor.getString(_cursorIndexOfStoragePrecautions));
        _result.setChineseMac(_cursor.getString(_cursorIndexOfChineseMac));
        _result.setUssrMac(_cursor.getString(_cursorIndexOfUssrMac));
        _result.setTlvtn(_cursor.getString(_cursorIndexOfTlvtn));
        _result.setTlvwn(_cursor.getString(_cursorIndexOfTlvwn));
        _result.setMonitoringMethod(_cursor.getString(_cursorIndexOfMonitoringMethod));
        _result.setEngineeringControl(_cursor.getString(_cursorIndexOfEngineeringControl));
        _result.setRespiratoryProtection(_cursor.getString(_cursorIndexOfRespiratoryProtection));
        _result.setEyeProtection(_cursor.getString(_cursorIndexOfEyeProtection));
        _result.setBodyProtection(_cursor.getString(_cursorIndexOfBodyProtection));
        _result.setHandProtection(_cursor.getString(_cursorIndexOfHandProtection));
        _result.setOtherProtection(_cursor.getString(_cursorIndexOfOtherProtection));
        _result.setAppearance(_cursor.getString(_cursorIndexOfAppearance));
        _result.setPh(_cursor.getString(_cursorIndexOfPh));
        _result.setFusionPoint(_cursor.getString(_cursorIndexOfFusionPoint));
        _result.setRelativeDensity(_cursor.getString(_cursorIndexOfRelativeDensity));
        _result.setBoilingPoint(_cursor.getString(_cursorIndexOfBoilingPoint));
        _result.setVaporDesity(_cursor.getString(_cursorIndexOfVaporDesity));
        _result.setMolecularFormula(_cursor.getString(_cursorIndexOfMolecularFormula));
        _result.setMolecularWeight(_cursor.getString(_cursorIndexOfMolecularWeight));
        _result.setBases(_cursor.getString(_cursorIndexOfBases));
        _result.setVapourPressure(_cursor.getString(_cursorIndexOfVapourPressure));
        _result.setCombustionHeat(_cursor.getString(_cursorIndexOfCombustionHeat));
        _result.setCriticalTemperature(_cursor.getString(_cursorIndexOfCriticalTemperature));
        _result.setCriticalPressure(_cursor.getString(_cursorIndexOfCriticalPressure));
        _result.setLogKow(_cursor.getString(_cursorIndexOfLogKow));
        _result.setFlashPoint(_cursor.getString(_cursorIndexOfFlashPoint));
        _result.setUel(_cursor.getString(_cursorIndexOfUel));
        _result.setIgnitionTemperature(_cursor.getString(_cursorIndexOfIgnitionTemperature));
        _result.setLel(_cursor.getString(_cursorIndexOfLel));
        _result.setSolubleness(_cursor.getString(_cursorIndexOfSolubleness));
        _result.setMainUses(_cursor.getString(_cursorIndexOfMainUses));
        _result.setOtherPc(_cursor.getString(_cursorIndexOfOtherPc));
        _result.setStability(_cursor.getString(_cursorIndexOfStability));
        _result.setProhibitedItems(_cursor.getString(_cursorIndexOfProhibitedItems));
        _result.setAvoidContact(_cursor.getString(_cursorIndexOfAvoidContact));
        _result.setCombustionProduct(_cursor.getString(_cursorIndexOfCombustionProduct));
        _result.setAggregateHarm(_cursor.getString(_cursorIndexOfAggregateHarm));
        _result.setDecomposedProduct(_cursor.getString(_cursorIndexOfDecomposedProduct));
        _result.setAcuteToxicity(_cursor.getString(_cursorIndexOfAcuteToxicity));
        _result.setChronicToxicity(_cursor.getString(_cursorIndexOfChronicToxicity));
        _result.setThrill(_cursor.getString(_cursorIndexOfThrill));
        _result.setSensitization(_cursor.getString(_cursorIndexOfSensitization));
        _result.setMutagenicity(_cursor.getString(_cursorIndexOfMutagenicity));
        _result.setTeratogenicity(_cursor.getString(_cursorIndexOfTeratogenicity));
        _result.setOncogenicity(_cursor.getString(_cursorIndexOfOncogenicity));
        _result.setEnvironmentalToxicity(_cursor.getString(_cursorIndexOfEnvironmentalToxicity));
        _result.setBiodegradation(_cursor.getString(_cursorIndexOfBiodegradation));
        _result.setAbioticDegradation(_cursor.getString(_cursorIndexOfAbioticDegradation));
        _result.setAccumulation(_cursor.getString(_cursorIndexOfAccumulation));
        _result.setOtherHarmful(_cursor.getString(_cursorIndexOfOtherHarmful));
        _result.setWasteProperty(_cursor.getString(_cursorIndexOfWasteProperty));
        _result.setWasterDisposal(_cursor.getString(_cursorIndexOfWasterDisposal));
        _result.setWasterNote(_cursor.getString(_cursorIndexOfWasterNote));
        _result.setCargoNumber(_cursor.getString(_cursorIndexOfCargoNumber));
        _result.setUnNumber(_cursor.getString(_cursorIndexOfUnNumber));
        _result.setPackingMark(_cursor.getString(_cursorIndexOfPackingMark));
        _result.setPackingCategory(_cursor.getString(_cursorIndexOfPackingCategory));
        _result.setPackingMethod(_cursor.getString(_cursorIndexOfPackingMethod));
        _result.setShippingNote(_cursor.getString(_cursorIndexOfShippingNote));
        _result.setLawInformation(_cursor.getString(_cursorIndexOfLawInformation));
        _result.setReference(_cursor.getString(_cursorIndexOfReference));
        _result.setFillingDepartment(_cursor.getString(_cursorIndexOfFillingDepartment));
        _result.setAuditCompany(_cursor.getString(_cursorIndexOfAuditCompany));
        _result.setEditDescription(_cursor.getString(_cursorIndexOfEditDescription));
        _result.setOtherInformation(_cursor.getString(_cursorIndexOfOtherInformation));
        // structure is the last column looked up, and the mapping ends with it. A new column needs
        // both an index lookup above and a setter call here, or it stays unset on the returned
        // Chemical.
        _result.setStructure(_cursor.getString(_cursorIndexOfStructure));
      } else {
        // Returned to the caller, who must handle null both for an unknown id and for a null id.
        _result = null;
      }
      return _result;
    } finally {
      // Runs on both the normal and the exception path, so a failing getColumnIndexOrThrow or
      // setter does not leak the cursor.
      _cursor.close();
      // Returns the statement to Room's pool after the cursor that used it is closed. Nothing may
      // touch _statement after this line, because the pool can hand it to another query.
      _statement.release();
    }
  }
}
