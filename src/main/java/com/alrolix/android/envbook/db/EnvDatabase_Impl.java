/*
 * Builds and opens the app's Room-backed SQLite database of ten tables and hands out one
 * data-access object per content kind. createOpenHelper wires a RoomOpenHelper delegate that can
 * create, drop and validate every table, so the schema below must stay identical across
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables.
 * When the database opens, onOpen stores the handle and starts the invalidation tracker before any
 * registered callbacks run. Each getter builds its DAO lazily on first use and then reuses it,
 * guarded by double-checked locking on this instance.
 */
package com.alrolix.android.envbook.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.dao.BehaviorDaoImpl;
import app.dao.CaseDaoImpl;
import app.dao.RoomChemicalDao;
import app.dao.FilterDaoImpl;
import app.dao.GuideDaoImpl;
import app.dao.HotLawDaoImpl;
import app.dao.LawDaoImpl;
import app.dao.MenuDaoImpl;
import app.dao.SearchConfigDaoImpl;
import app.dao.StandardDaoImpl;

/**
 * Concrete database with schema version 1; every table carries a single-column primary key and
 * none declares foreign keys or indices, which the validation code and the delete order in
 * clearAllTables both rely on.
 */
public final class EnvDatabase_Impl extends EnvDatabase {
    /**
     * Cached DAO, null until getBehaviorDAO first runs; volatile so a thread reading it outside
     * the lock sees a fully built object. The fields below follow the same rule with their own
     * getters.
     */
    public volatile BehaviorDaoImpl _behaviorDao;

    public volatile CaseDaoImpl _caseDao;

    public volatile RoomChemicalDao _chemicalDao;

    public volatile GuideDaoImpl _guideDao;

    public volatile LawDaoImpl _lawDao;

    public volatile HotLawDaoImpl _hotLawDao;

    public volatile StandardDaoImpl _standardDao;

    public volatile MenuDaoImpl _menuDao;

    public volatile FilterDaoImpl _filterDao;

    public volatile SearchConfigDaoImpl _searchConfigDao;

    /**
     * Called by Room while the database is being initialised; the returned helper opens or creates
     * the named file and routes its lifecycle events through the delegate defined here.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is built with version 1, and the two hash strings passed after it are the
        // identity hash and a legacy hash; RoomOpenHelper compares the identity hash with the one
        // stored in room_master_table to detect a schema that no longer matches.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            // Runs on a brand new database file, and also after dropAllTables when data is thrown
            // away instead of migrated; IF NOT EXISTS keeps a repeat run from failing on tables
            // already present.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column types and NOT NULL flags here must match the Behavior checks in
                // onValidateSchema exactly, for example behId is INTEGER NOT NULL in both places,
                // or every later open fails validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Behavior` (`id` TEXT NOT NULL, `behId` INTEGER NOT NULL, `typename` TEXT, `type` TEXT, `behFact` TEXT, `behDesc` TEXT, `factor` TEXT, `evidence` TEXT, `title` TEXT, `uptime` TEXT, `items` TEXT, PRIMARY KEY(`id`))");
                // The table name is quoted with backticks because CASE is an SQL keyword; every
                // statement that names this table in this class quotes it the same way.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Case` (`id` TEXT NOT NULL, `caseDate` TEXT, `industry` TEXT, `title` TEXT, `summary` TEXT, `content` TEXT, `accordings` TEXT, `investigation` TEXT, `analyse` TEXT, `hits` TEXT, `comeout` TEXT, `postcode` TEXT, `tag` TEXT, `factor` TEXT, `items` TEXT, PRIMARY KEY(`id`))");
                // The widest table, 98 columns keyed by the text chemicalsId rather than id; the
                // five INTEGER flag columns are nullable, so a row may hold NULL there rather than
                // 0.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Chemical` (`chemicalsId` TEXT NOT NULL, `chineseName` TEXT, `chineseName2` TEXT, `englishName` TEXT, `englishName2` TEXT, `danger` INTEGER, `poison` INTEGER, `explosion` INTEGER, `management` INTEGER, `event` INTEGER, `purity` TEXT, `coding` TEXT, `casNo` TEXT, `companyName` TEXT, `address` TEXT, `effectiveDate` TEXT, `criticalQuantity` TEXT, `riskCategory` TEXT, `invasionRoute` TEXT, `healthHazard` TEXT, `environmentalHazard` TEXT, `explosiveDanger` TEXT, `skinExposure` TEXT, `eyeContact` TEXT, `inhalation` TEXT, `ingestion` TEXT, `hazardousCharacteristics` TEXT, `conbustionProduct` TEXT, `extinguishingMethod` TEXT, `emergencyProcessing` TEXT, `operationNotice` TEXT, `storagePrecautions` TEXT, `chineseMac` TEXT, `ussrMac` TEXT, `tlvtn` TEXT, `tlvwn` TEXT, `monitoringMethod` TEXT, `engineeringControl` TEXT, `respiratoryProtection` TEXT, `eyeProtection` TEXT, `bodyProtection` TEXT, `handProtection` TEXT, `otherProtection` TEXT, `appearance` TEXT, `ph` TEXT, `fusionPoint` TEXT, `relativeDensity` TEXT, `boilingPoint` TEXT, `vaporDesity` TEXT, `molecularFormula` TEXT, `molecularWeight` TEXT, `bases` TEXT, `vapourPressure` TEXT, `combustionHeat` TEXT, `criticalTemperature` TEXT, `criticalPressure` TEXT, `logKow` TEXT, `flashPoint` TEXT, `uel` TEXT, `ignitionTemperature` TEXT, `lel` TEXT, `solubleness` TEXT, `mainUses` TEXT, `otherPc` TEXT, `stability` TEXT, `prohibitedItems` TEXT, `avoidContact` TEXT, `combustionProduct` TEXT, `aggregateHarm` TEXT, `decomposedProduct` TEXT, `acuteToxicity` TEXT, `chronicToxicity` TEXT, `thrill` TEXT, `sensitization` TEXT, `mutagenicity` TEXT, `teratogenicity` TEXT, `oncogenicity` TEXT, `environmentalToxicity` TEXT, `biodegradation` TEXT, `abioticDegradation` TEXT, `accumulation` TEXT, `otherHarmful` TEXT, `wasteProperty` TEXT, `wasterDisposal` TEXT, `wasterNote` TEXT, `cargoNumber` TEXT, `unNumber` TEXT, `packingMark` TEXT, `packingCategory` TEXT, `packingMethod` TEXT, `shippingNote` TEXT, `lawInformation` TEXT, `reference` TEXT, `fillingDepartment` TEXT, `auditCompany` TEXT, `editDescription` TEXT, `otherInformation` TEXT, `structure` TEXT, PRIMARY KEY(`chemicalsId`))");
                // Guide keys on an INTEGER id while most other tables key on TEXT, and the
                // validation for Guide expects that INTEGER type.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Guide` (`id` INTEGER NOT NULL, `title` TEXT, `type` TEXT, `sort` INTEGER, `runtime` TEXT, `pubtime` TEXT, `pubdep` TEXT, `industry` TEXT, `distime` TEXT, `chapters` TEXT, PRIMARY KEY(`id`))");
                // Law also keys on an INTEGER id; weightId and sort are nullable INTEGER columns
                // and the rest are nullable TEXT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Law` (`id` INTEGER NOT NULL, `title` TEXT, `type` TEXT, `typeId` TEXT, `weightId` INTEGER, `tag` TEXT, `sort` INTEGER, `runtime` TEXT, `pubtime` TEXT, `pubdep` TEXT, `postcode` TEXT, `industry` TEXT, `factor` TEXT, `distime` TEXT, `modify` TEXT, `chapters` TEXT, `attachments` TEXT, PRIMARY KEY(`id`))");
                // Standard keeps 30 columns, all TEXT, with only id declared NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Standard` (`id` TEXT NOT NULL, `nodeId` TEXT, `standardCode` TEXT, `name` TEXT, `standardName` TEXT, `standardEName` TEXT, `applicableRegion` TEXT, `availability` TEXT, `pubDepartment` TEXT, `pubDate` TEXT, `implementDate` TEXT, `standardLevel` TEXT, `failureDate` TEXT, `mediumAttribute` TEXT, `standardClassify` TEXT, `standardCategory` TEXT, `standardProperty` TEXT, `keyword` TEXT, `industry` TEXT, `standardIntroduction` TEXT, `standardFile` TEXT, `replaceStandardId` TEXT, `standardState` TEXT, `draftDate` TEXT, `submitDate` TEXT, `impId` TEXT, `replaceStandardName` TEXT, `replaceStandardMode` TEXT, `hasValue` TEXT, `factors` TEXT, PRIMARY KEY(`id`))");
                // Menu is one of the few tables with NOT NULL columns beyond the key: available
                // and sort must always hold a value on insert.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Menu` (`id` TEXT NOT NULL, `title` TEXT, `description` TEXT, `icon` TEXT, `type` TEXT, `entrance` TEXT, `entranceIos` TEXT, `entranceAndroid` TEXT, `available` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `createDate` TEXT, PRIMARY KEY(`id`))");
                // Filter holds four columns, of which only id is required.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Filter` (`id` TEXT NOT NULL, `title` TEXT, `data` TEXT, `type` TEXT, PRIMARY KEY(`id`))");
                // SearchConfig requires its INTEGER type column, and onValidateSchema checks that
                // flag.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchConfig` (`id` TEXT NOT NULL, `title` TEXT, `description` TEXT, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // SearchResult keys on a TEXT id and stores lawId, chapter and article as nullable
                // INTEGER columns next to several TEXT id columns.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchResult` (`id` TEXT NOT NULL, `title` TEXT, `content` TEXT, `detail` TEXT, `pubtime` TEXT, `type` TEXT, `typeName` TEXT, `lawId` INTEGER, `chapter` INTEGER, `article` INTEGER, `caseId` TEXT, `behId` TEXT, `chemId` TEXT, `stdId` TEXT, PRIMARY KEY(`id`))");
                // Room's own bookkeeping table, holding one row under the fixed id 42 with the
                // schema hash.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE overwrites the single row with id 42, so running this again
                // after dropAllTables never leaves two hash rows; the string must equal the
                // identity hash passed to RoomOpenHelper or the next open sees a mismatch.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ec8f61ad9135b956bd90dcb2b86d3eb0')");
            }

            // Used when Room throws data away instead of migrating; it removes all ten data tables
            // but leaves room_master_table, whose row createAllTables then overwrites.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // IF EXISTS lets this run on a file where some tables were never created, without
                // raising an error.
                _db.execSQL("DROP TABLE IF EXISTS `Behavior`");
                _db.execSQL("DROP TABLE IF EXISTS `Case`");
                _db.execSQL("DROP TABLE IF EXISTS `Chemical`");
                _db.execSQL("DROP TABLE IF EXISTS `Guide`");
                _db.execSQL("DROP TABLE IF EXISTS `Law`");
                _db.execSQL("DROP TABLE IF EXISTS `Standard`");
                _db.execSQL("DROP TABLE IF EXISTS `Menu`");
                _db.execSQL("DROP TABLE IF EXISTS `Filter`");
                _db.execSQL("DROP TABLE IF EXISTS `SearchConfig`");
                _db.execSQL("DROP TABLE IF EXISTS `SearchResult`");
                // After the drops, each callback registered on the database builder is told in
                // registration order that a destructive migration happened; a null list means none
                // were registered.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs once after the tables of a new file are created; this class does no work of its
            // own here and only forwards the event to the registered callbacks.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs each time the database opens, after any creation or migration has finished.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored before the tracker starts, since the tracker and the DAOs
                // reach the database through this instance.
                mDatabase = _db;
                // Starts change tracking on this connection so that observers of the ten tables
                // named in createInvalidationTracker hear of writes; callbacks run only after
                // this, so they can already rely on tracking.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        // Callbacks see the open database last, in the order they were registered.
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Runs before migrations; DBUtil.dropFtsSyncTriggers removes Room's full-text sync
            // triggers so a migration can alter tables freely, and since createAllTables makes no
            // full-text tables it normally finds none to drop.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Nothing to restore after migration because onPreMigrate removed no triggers this
            // schema depends on.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Compares the expected shape of each table with what the open file actually contains,
            // table by table in creation order, and stops at the first mismatch.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The map's initial capacity equals the table's column count, 11 here, and is only
                // a sizing hint; each later table sizes its map the same way, for example 98 for
                // Chemical and 4 for Filter.
                final HashMap<String, TableInfo.Column> _columnsBehavior = new HashMap<String, TableInfo.Column>(11);
                // The Column arguments are name, declared type, not-null flag, position in the
                // primary key (1 for the first and here only key column, 0 for any other column),
                // default value (none), and a marker that this description comes from the entity
                // rather than from the file.
                _columnsBehavior.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // Not-null is true here because createAllTables declares behId INTEGER NOT NULL;
                // flipping either side alone makes the comparison below fail.
                _columnsBehavior.put("behId", new TableInfo.Column("behId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBehavior.put("typename", new TableInfo.Column("typename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBehavior.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBehavior.put("behFact", new TableInfo.Column("behFact", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBehavior.put("behDesc", new TableInfo.Column("behDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBehavior.put("factor", new TableInfo.Column("factor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBehavior.put("evidence", new TableInfo.Column("evidence", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBehavior.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBehavior.put("uptime", new TableInfo.Column("uptime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBehavior.put("items", new TableInfo.Column("items", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty sets record that Behavior has no foreign keys and no indices, so an index
                // added to the file by hand would show up as a difference.
                final HashSet<TableInfo.ForeignKey> _foreignKeysBehavior = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBehavior = new HashSet<TableInfo.Index>(0);
                // The expected description built from the maps above; its text form also fills the
                // Expected part of the error message.
                final TableInfo _infoBehavior = new TableInfo("Behavior", _columnsBehavior, _foreignKeysBehavior, _indicesBehavior);
                final TableInfo _existingBehavior = TableInfo.read(_db, "Behavior");
                // Equality covers the table name, every column's name, type affinity, nullability
                // and key position, plus foreign keys and, when both sides report them, indices.
                if (! _infoBehavior.equals(_existingBehavior)) {
                    // A false result carries both descriptions so the failure message shows which
                    // columns differ; RoomOpenHelper treats it as a failed schema check instead of
                    // opening the database.
                    return new RoomOpenHelper.ValidationResult(false, "Behavior(com.alrolix.android.envbook.model.Behavior).\n"
                            + " Expected:\n" + _infoBehavior + "\n"
                            + " Found:\n" + _existingBehavior);
                }
                // The Case block follows the Behavior pattern: 15 columns, only the TEXT id
                // required and used as key.
                final HashMap<String, TableInfo.Column> _columnsCase = new HashMap<String, TableInfo.Column>(15);
                _columnsCase.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCase.put("caseDate", new TableInfo.Column("caseDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCase.put("industry", new TableInfo.Column("industry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCase.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCase.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCase.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCase.put("accordings", new TableInfo.Column("accordings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCase.put("investigation", new TableInfo.Column("investigation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCase.put("analyse", new TableInfo.Column("analyse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCase.put("hits", new TableInfo.Column("hits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCase.put("comeout", new TableInfo.Column("comeout", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCase.put("postcode", new TableInfo.Column("postcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCase.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCase.put("factor", new TableInfo.Column("factor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCase.put("items", new TableInfo.Column("items", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCase = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCase = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCase = new TableInfo("Case", _columnsCase, _foreignKeysCase, _indicesCase);
                final TableInfo _existingCase = TableInfo.read(_db, "Case");
                if (! _infoCase.equals(_existingCase)) {
                    return new RoomOpenHelper.ValidationResult(false, "Case(com.alrolix.android.envbook.model.Case).\n"
                            + " Expected:\n" + _infoCase + "\n"
                            + " Found:\n" + _existingCase);
                }
                // Chemical's expected map holds all 98 columns, one for each column of its CREATE
                // TABLE statement in the same spelling, including names such as conbustionProduct
                // and vaporDesity that must stay as written.
                final HashMap<String, TableInfo.Column> _columnsChemical = new HashMap<String, TableInfo.Column>(98);
                // Unlike the other tables the key column here is chemicalsId, so its key position
                // is 1 and its not-null flag is true.
                _columnsChemical.put("chemicalsId", new TableInfo.Column("chemicalsId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("chineseName", new TableInfo.Column("chineseName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("chineseName2", new TableInfo.Column("chineseName2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("englishName", new TableInfo.Column("englishName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("englishName2", new TableInfo.Column("englishName2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The five INTEGER columns from danger to event are nullable in both the create
                // statement and this check.
                _columnsChemical.put("danger", new TableInfo.Column("danger", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("poison", new TableInfo.Column("poison", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("explosion", new TableInfo.Column("explosion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("management", new TableInfo.Column("management", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("event", new TableInfo.Column("event", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("purity", new TableInfo.Column("purity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("coding", new TableInfo.Column("coding", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("casNo", new TableInfo.Column("casNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("effectiveDate", new TableInfo.Column("effectiveDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("criticalQuantity", new TableInfo.Column("criticalQuantity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("riskCategory", new TableInfo.Column("riskCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("invasionRoute", new TableInfo.Column("invasionRoute", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("healthHazard", new TableInfo.Column("healthHazard", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("environmentalHazard", new TableInfo.Column("environmentalHazard", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("explosiveDanger", new TableInfo.Column("explosiveDanger", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("skinExposure", new TableInfo.Column("skinExposure", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("eyeContact", new TableInfo.Column("eyeContact", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("inhalation", new TableInfo.Column("inhalation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("ingestion", new TableInfo.Column("ingestion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("hazardousCharacteristics", new TableInfo.Column("hazardousCharacteristics", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("conbustionProduct", new TableInfo.Column("conbustionProduct", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("extinguishingMethod", new TableInfo.Column("extinguishingMethod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("emergencyProcessing", new TableInfo.Column("emergencyProcessing", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("operationNotice", new TableInfo.Column("operationNotice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("storagePrecautions", new TableInfo.Column("storagePrecautions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("chineseMac", new TableInfo.Column("chineseMac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("ussrMac", new TableInfo.Column("ussrMac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("tlvtn", new TableInfo.Column("tlvtn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("tlvwn", new TableInfo.Column("tlvwn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("monitoringMethod", new TableInfo.Column("monitoringMethod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("engineeringControl", new TableInfo.Column("engineeringControl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("respiratoryProtection", new TableInfo.Column("respiratoryProtection", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("eyeProtection", new TableInfo.Column("eyeProtection", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("bodyProtection", new TableInfo.Column("bodyProtection", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("handProtection", new TableInfo.Column("handProtection", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("otherProtection", new TableInfo.Column("otherProtection", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("appearance", new TableInfo.Column("appearance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("ph", new TableInfo.Column("ph", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("fusionPoint", new TableInfo.Column("fusionPoint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("relativeDensity", new TableInfo.Column("relativeDensity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("boilingPoint", new TableInfo.Column("boilingPoint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("vaporDesity", new TableInfo.Column("vaporDesity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("molecularFormula", new TableInfo.Column("molecularFormula", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("molecularWeight", new TableInfo.Column("molecularWeight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("bases", new TableInfo.Column("bases", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("vapourPressure", new TableInfo.Column("vapourPressure", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("combustionHeat", new TableInfo.Column("combustionHeat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("criticalTemperature", new TableInfo.Column("criticalTemperature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("criticalPressure", new TableInfo.Column("criticalPressure", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("logKow", new TableInfo.Column("logKow", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("flashPoint", new TableInfo.Column("flashPoint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("uel", new TableInfo.Column("uel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("ignitionTemperature", new TableInfo.Column("ignitionTemperature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("lel", new TableInfo.Column("lel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("solubleness", new TableInfo.Column("solubleness", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("mainUses", new TableInfo.Column("mainUses", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("otherPc", new TableInfo.Column("otherPc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("stability", new TableInfo.Column("stability", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("prohibitedItems", new TableInfo.Column("prohibitedItems", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("avoidContact", new TableInfo.Column("avoidContact", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("combustionProduct", new TableInfo.Column("combustionProduct", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("aggregateHarm", new TableInfo.Column("aggregateHarm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("decomposedProduct", new TableInfo.Column("decomposedProduct", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("acuteToxicity", new TableInfo.Column("acuteToxicity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("chronicToxicity", new TableInfo.Column("chronicToxicity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("thrill", new TableInfo.Column("thrill", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("sensitization", new TableInfo.Column("sensitization", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("mutagenicity", new TableInfo.Column("mutagenicity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("teratogenicity", new TableInfo.Column("teratogenicity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("oncogenicity", new TableInfo.Column("oncogenicity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("environmentalToxicity", new TableInfo.Column("environmentalToxicity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("biodegradation", new TableInfo.Column("biodegradation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("abioticDegradation", new TableInfo.Column("abioticDegradation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("accumulation", new TableInfo.Column("accumulation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("otherHarmful", new TableInfo.Column("otherHarmful", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("wasteProperty", new TableInfo.Column("wasteProperty", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("wasterDisposal", new TableInfo.Column("wasterDisposal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("wasterNote", new TableInfo.Column("wasterNote", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("cargoNumber", new TableInfo.Column("cargoNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("unNumber", new TableInfo.Column("unNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("packingMark", new TableInfo.Column("packingMark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("packingCategory", new TableInfo.Column("packingCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("packingMethod", new TableInfo.Column("packingMethod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("shippingNote", new TableInfo.Column("shippingNote", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("lawInformation", new TableInfo.Column("lawInformation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("reference", new TableInfo.Column("reference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("fillingDepartment", new TableInfo.Column("fillingDepartment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("auditCompany", new TableInfo.Column("auditCompany", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("editDescription", new TableInfo.Column("editDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("otherInformation", new TableInfo.Column("otherInformation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChemical.put("structure", new TableInfo.Column("structure", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChemical = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChemical = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChemical = new TableInfo("Chemical", _columnsChemical, _foreignKeysChemical, _indicesChemical);
                final TableInfo _existingChemical = TableInfo.read(_db, "Chemical");
                if (! _infoChemical.equals(_existingChemical)) {
                    return new RoomOpenHelper.ValidationResult(false, "Chemical(com.alrolix.android.envbook.model.Chemical).\n"
                            + " Expected:\n" + _infoChemical + "\n"
                            + " Found:\n" + _existingChemical);
                }
                final HashMap<String, TableInfo.Column> _columnsGuide = new HashMap<String, TableInfo.Column>(10);
                // Guide's key is INTEGER, so a file that had created id as TEXT would fail here
                // even with every other column correct.
                _columnsGuide.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuide.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuide.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuide.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuide.put("runtime", new TableInfo.Column("runtime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuide.put("pubtime", new TableInfo.Column("pubtime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuide.put("pubdep", new TableInfo.Column("pubdep", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuide.put("industry", new TableInfo.Column("industry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuide.put("distime", new TableInfo.Column("distime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuide.put("chapters", new TableInfo.Column("chapters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGuide = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGuide = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGuide = new TableInfo("Guide", _columnsGuide, _foreignKeysGuide, _indicesGuide);
                final TableInfo _existingGuide = TableInfo.read(_db, "Guide");
                if (! _infoGuide.equals(_existingGuide)) {
                    return new RoomOpenHelper.ValidationResult(false, "Guide(com.alrolix.android.envbook.model.Guide).\n"
                            + " Expected:\n" + _infoGuide + "\n"
                            + " Found:\n" + _existingGuide);
                }
                // Law's block checks 17 columns, with id as its INTEGER key.
                final HashMap<String, TableInfo.Column> _columnsLaw = new HashMap<String, TableInfo.Column>(17);
                _columnsLaw.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLaw.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLaw.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLaw.put("typeId", new TableInfo.Column("typeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // weightId and sort are the nullable INTEGER columns of Law; all others apart from
                // id are nullable TEXT.
                _columnsLaw.put("weightId", new TableInfo.Column("weightId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLaw.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLaw.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLaw.put("runtime", new TableInfo.Column("runtime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLaw.put("pubtime", new TableInfo.Column("pubtime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLaw.put("pubdep", new TableInfo.Column("pubdep", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLaw.put("postcode", new TableInfo.Column("postcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLaw.put("industry", new TableInfo.Column("industry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLaw.put("factor", new TableInfo.Column("factor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLaw.put("distime", new TableInfo.Column("distime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLaw.put("modify", new TableInfo.Column("modify", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLaw.put("chapters", new TableInfo.Column("chapters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLaw.put("attachments", new TableInfo.Column("attachments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLaw = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLaw = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLaw = new TableInfo("Law", _columnsLaw, _foreignKeysLaw, _indicesLaw);
                final TableInfo _existingLaw = TableInfo.read(_db, "Law");
                if (! _infoLaw.equals(_existingLaw)) {
                    return new RoomOpenHelper.ValidationResult(false, "Law(com.alrolix.android.envbook.model.Law).\n"
                            + " Expected:\n" + _infoLaw + "\n"
                            + " Found:\n" + _existingLaw);
                }
                // Standard checks 30 columns; only the TEXT id is required.
                final HashMap<String, TableInfo.Column> _columnsStandard = new HashMap<String, TableInfo.Column>(30);
                _columnsStandard.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStandard.put("nodeId", new TableInfo.Column("nodeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStandard.put("standardCode", new TableInfo.Column("standardCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStandard.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStandard.put("standardName", new TableInfo.Column("standardName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStandard.put("standardEName", new TableInfo.Column("standardEName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStandard.put("applicableRegion", new TableInfo.Column("applicableRegion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStandard.put("availability", new TableInfo.Column("availability", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStandard.put("pubDepartment", new TableInfo.Column("pubDepartment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStandard.put("pubDate", new TableInfo.Column("pubDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStandard.put("implementDate", new TableInfo.Column("implementDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStandard.put("standardLevel", new TableInfo.Column("standardLevel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStandard.put("failureDate", new TableInfo.Column("failureDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStandard.put("mediumAttribute", new TableInfo.Column("mediumAttribute", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStandard.put("standardClassify", new TableInfo.Column("standardClassify", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStandard.put("standardCategory", new TableInfo.Column("standardCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStandard.put("standardProperty", new TableInfo.Column("standardProperty", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStandard.put("keyword", new TableInfo.Column("keyword", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStandard.put("industry", new TableInfo.Column("industry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStandard.put("standardIntroduction", new TableInfo.Column("standardIntroduction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStandard.put("standardFile", new TableInfo.Column("standardFile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStandard.put("replaceStandardId", new TableInfo.Column("replaceStandardId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStandard.put("standardState", new TableInfo.Column("standardState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStandard.put("draftDate", new TableInfo.Column("draftDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStandard.put("submitDate", new TableInfo.Column("submitDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStandard.put("impId", new TableInfo.Column("impId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStandard.put("replaceStandardName", new TableInfo.Column("replaceStandardName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStandard.put("replaceStandardMode", new TableInfo.Column("replaceStandardMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStandard.put("hasValue", new TableInfo.Column("hasValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStandard.put("factors", new TableInfo.Column("factors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStandard = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStandard = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStandard = new TableInfo("Standard", _columnsStandard, _foreignKeysStandard, _indicesStandard);
                final TableInfo _existingStandard = TableInfo.read(_db, "Standard");
                if (! _infoStandard.equals(_existingStandard)) {
                    return new RoomOpenHelper.ValidationResult(false, "Standard(com.alrolix.android.envbook.model.Standard).\n"
                            + " Expected:\n" + _infoStandard + "\n"
                            + " Found:\n" + _existingStandard);
                }
                // Menu checks 11 columns, three of which are required.
                final HashMap<String, TableInfo.Column> _columnsMenu = new HashMap<String, TableInfo.Column>(11);
                _columnsMenu.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMenu.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMenu.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMenu.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMenu.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMenu.put("entrance", new TableInfo.Column("entrance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMenu.put("entranceIos", new TableInfo.Column("entranceIos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMenu.put("entranceAndroid", new TableInfo.Column("entranceAndroid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // available and sort carry not-null true with key position 0: required, but
                // outside the primary key.
                _columnsMenu.put("available", new TableInfo.Column("available", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMenu.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMenu.put("createDate", new TableInfo.Column("createDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMenu = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMenu = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMenu = new TableInfo("Menu", _columnsMenu, _foreignKeysMenu, _indicesMenu);
                final TableInfo _existingMenu = TableInfo.read(_db, "Menu");
                if (! _infoMenu.equals(_existingMenu)) {
                    return new RoomOpenHelper.ValidationResult(false, "Menu(com.alrolix.android.envbook.model.Menu).\n"
                            + " Expected:\n" + _infoMenu + "\n"
                            + " Found:\n" + _existingMenu);
                }
                // Filter checks four nullable TEXT columns besides its key.
                final HashMap<String, TableInfo.Column> _columnsFilter = new HashMap<String, TableInfo.Column>(4);
                _columnsFilter.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFilter.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFilter.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFilter.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFilter = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFilter = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFilter = new TableInfo("Filter", _columnsFilter, _foreignKeysFilter, _indicesFilter);
                final TableInfo _existingFilter = TableInfo.read(_db, "Filter");
                if (! _infoFilter.equals(_existingFilter)) {
                    return new RoomOpenHelper.ValidationResult(false, "Filter(com.alrolix.android.envbook.model.Filter).\n"
                            + " Expected:\n" + _infoFilter + "\n"
                            + " Found:\n" + _existingFilter);
                }
                // SearchConfig checks four columns, with the INTEGER type column required.
                final HashMap<String, TableInfo.Column> _columnsSearchConfig = new HashMap<String, TableInfo.Column>(4);
                _columnsSearchConfig.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchConfig.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchConfig.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Matches the NOT NULL on type in createAllTables; relaxing only one of the two
                // breaks validation.
                _columnsSearchConfig.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSearchConfig = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSearchConfig = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSearchConfig = new TableInfo("SearchConfig", _columnsSearchConfig, _foreignKeysSearchConfig, _indicesSearchConfig);
                final TableInfo _existingSearchConfig = TableInfo.read(_db, "SearchConfig");
                if (! _infoSearchConfig.equals(_existingSearchConfig)) {
                    return new RoomOpenHelper.ValidationResult(false, "SearchConfig(com.alrolix.android.envbook.model.SearchConfig).\n"
                            + " Expected:\n" + _infoSearchConfig + "\n"
                            + " Found:\n" + _existingSearchConfig);
                }
                // SearchResult is the last table checked, with 14 columns, only id required.
                final HashMap<String, TableInfo.Column> _columnsSearchResult = new HashMap<String, TableInfo.Column>(14);
                _columnsSearchResult.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchResult.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchResult.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchResult.put("detail", new TableInfo.Column("detail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchResult.put("pubtime", new TableInfo.Column("pubtime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchResult.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchResult.put("typeName", new TableInfo.Column("typeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // lawId, chapter and article are the nullable INTEGER columns of this table; the
                // other id-like columns are TEXT.
                _columnsSearchResult.put("lawId", new TableInfo.Column("lawId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchResult.put("chapter", new TableInfo.Column("chapter", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchResult.put("article", new TableInfo.Column("article", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchResult.put("caseId", new TableInfo.Column("caseId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchResult.put("behId", new TableInfo.Column("behId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchResult.put("chemId", new TableInfo.Column("chemId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchResult.put("stdId", new TableInfo.Column("stdId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSearchResult = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSearchResult = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSearchResult = new TableInfo("SearchResult", _columnsSearchResult, _foreignKeysSearchResult, _indicesSearchResult);
                final TableInfo _existingSearchResult = TableInfo.read(_db, "SearchResult");
                if (! _infoSearchResult.equals(_existingSearchResult)) {
                    return new RoomOpenHelper.ValidationResult(false, "SearchResult(com.alrolix.android.envbook.model.SearchResult).\n"
                            + " Expected:\n" + _infoSearchResult + "\n"
                            + " Found:\n" + _existingSearchResult);
                }
                // Reached only when all ten tables matched; a valid result carries no message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ec8f61ad9135b956bd90dcb2b86d3eb0", "d8a2977fad442e65ee6f45c1c250e7a6");
        // The helper configuration takes the context and file name from Room's configuration and
        // routes open, create and upgrade events to the callback built above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        // The factory named in the configuration decides which SQLite helper implementation
        // actually opens the file.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Room calls this once while setting up the database; the tracker it returns is the one onOpen
     * later starts through internalInitInvalidationTracker.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No full-text tables exist in this schema, so no shadow table has to be mapped to its
        // parent.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        // No database views are declared, so no view has to be linked to the tables behind it.
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Lists the tables that observers may watch; a table missing from this list would produce
        // no change notices, so it has to follow any table added to or removed from
        // createAllTables.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Behavior","Case","Chemical","Guide","Law","Standard","Menu","Filter","SearchConfig","SearchResult");
    }

    /**
     * Empties all ten tables in one transaction, keeping the tables and the schema hash, then
     * compacts the file.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, since this runs many deletes plus a VACUUM.
        super.assertNotMainThread();
        // Getting the writable database opens the file first if it is not yet open.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction goes through the database class rather than straight to the handle
            // so the invalidation tracker sees the writes and notifies observers.
            super.beginTransaction();
            // The delete order does not matter because no table declares a foreign key to another.
            _db.execSQL("DELETE FROM `Behavior`");
            _db.execSQL("DELETE FROM `Case`");
            _db.execSQL("DELETE FROM `Chemical`");
            _db.execSQL("DELETE FROM `Guide`");
            _db.execSQL("DELETE FROM `Law`");
            _db.execSQL("DELETE FROM `Standard`");
            _db.execSQL("DELETE FROM `Menu`");
            _db.execSQL("DELETE FROM `Filter`");
            _db.execSQL("DELETE FROM `SearchConfig`");
            _db.execSQL("DELETE FROM `SearchResult`");
            // Marks the deletes to be committed; if any DELETE throws, this line is skipped and
            // endTransaction rolls all of them back.
            super.setTransactionSuccessful();
        } finally {
            // Runs whether the deletes succeeded or not, so the transaction is always closed
            // before the clean-up below.
            super.endTransaction();
            // A full write-ahead-log checkpoint writes the committed deletes back into the main
            // file before it is compacted; the returned cursor is closed at once because its rows
            // are not needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses to VACUUM inside a transaction, so the compaction is skipped while a
            // caller's outer transaction is still open, which leaves the rows deleted but the file
            // unshrunk.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Returns the one Behavior DAO of this database, built on first call; the unlocked check makes
     * every later call cost a single volatile read.
     */
    @Override
    public BehaviorDAO getBehaviorDAO() {
        // Fast path: once set, the field never changes, so no lock is taken.
        if (_behaviorDao != null) {
            return _behaviorDao;
        } else {
            // Locks on this instance, the same monitor each DAO getter uses, so two threads can
            // never both build a DAO.
            synchronized(this) {
                // The second check inside the lock catches a thread that built the DAO while this
                // one waited, so at most one instance is ever created.
                if(_behaviorDao == null) {
                    _behaviorDao = new BehaviorDaoImpl(this);
                }
                // The value is returned inside the lock, so the caller always gets the instance
                // that ended up stored.
                return _behaviorDao;
            }
        }
    }

    /**
     * Same lazy pattern as getBehaviorDAO: one shared Case DAO, created on first call and bound to
     * this database.
     */
    @Override
    public CaseDAO getCaseDAO() {
        if (_caseDao != null) {
            return _caseDao;
        } else {
            synchronized(this) {
                if(_caseDao == null) {
                    _caseDao = new CaseDaoImpl(this);
                }
                return _caseDao;
            }
        }
    }

    /**
     * Same lazy pattern, backed by the RoomChemicalDao class; the caller only sees it through the
     * interface type.
     */
    @Override
    public ChemicalDAO getChemicalDAO() {
        if (_chemicalDao != null) {
            return _chemicalDao;
        } else {
            synchronized(this) {
                if(_chemicalDao == null) {
                    // Each DAO gets this database so its queries run on the same connection and
                    // transactions that clearAllTables and the tracker use.
                    _chemicalDao = new RoomChemicalDao(this);
                }
                return _chemicalDao;
            }
        }
    }

    /**
     * Same lazy pattern for the Law DAO.
     */
    @Override
    public LawDAO getLawDAO() {
        if (_lawDao != null) {
            return _lawDao;
        } else {
            synchronized(this) {
                if(_lawDao == null) {
                    _lawDao = new LawDaoImpl(this);
                }
                return _lawDao;
            }
        }
    }

    /**
     * Same lazy pattern for the HotLaw DAO; it is built against this same database like the
     * others.
     */
    @Override
    public HotLawDAO getHotLawDAO() {
        if (_hotLawDao != null) {
            return _hotLawDao;
        } else {
            synchronized(this) {
                if(_hotLawDao == null) {
                    _hotLawDao = new HotLawDaoImpl(this);
                }
                return _hotLawDao;
            }
        }
    }

    /**
     * Same lazy pattern for the Guide DAO; its field is declared ahead of the Law fields but is
     * filled only here.
     */
    @Override
    public GuideDAO getGuideDAO() {
        if (_guideDao != null) {
            return _guideDao;
        } else {
            synchronized(this) {
                if(_guideDao == null) {
                    _guideDao = new GuideDaoImpl(this);
                }
                return _guideDao;
            }
        }
    }

    /**
     * Same lazy pattern for the Standard DAO.
     */
    @Override
    public StandardDAO getStandardDAO() {
        if (_standardDao != null) {
            return _standardDao;
        } else {
            synchronized(this) {
                if(_standardDao == null) {
                    _standardDao = new StandardDaoImpl(this);
                }
                return _standardDao;
            }
        }
    }

    /**
     * Same lazy pattern for the Menu DAO.
     */
    @Override
    public MenuDAO getMenuDAO() {
        if (_menuDao != null) {
            return _menuDao;
        } else {
            synchronized(this) {
                if(_menuDao == null) {
                    _menuDao = new MenuDaoImpl(this);
                }
                return _menuDao;
            }
        }
    }

    /**
     * Same lazy pattern for the Filter DAO.
     */
    @Override
    public FilterDAO getFilterDAO() {
        if (_filterDao != null) {
            return _filterDao;
        } else {
            synchronized(this) {
                if(_filterDao == null) {
                    _filterDao = new FilterDaoImpl(this);
                }
                return _filterDao;
            }
        }
    }

    /**
     * Same lazy pattern for the SearchConfig DAO, the last getter; every getter locks on this
     * instance, so a thread building one DAO briefly holds up threads building any other.
     */
    @Override
    public SearchConfigDAO getSearchConfigDAO() {
        if (_searchConfigDao != null) {
            return _searchConfigDao;
        } else {
            synchronized(this) {
                if(_searchConfigDao == null) {
                    _searchConfigDao = new SearchConfigDaoImpl(this);
                }
                return _searchConfigDao;
            }
        }
    }
}
