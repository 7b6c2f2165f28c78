/*
 * Groups abstract WebService bases, and each base binds one Retrofit service interface. A subclass
 * supplies prepareCall and, optionally, response and error, and is then passed to Api.auth.
 * Api.auth adds the token and sends the parsed result back to that subclass.
 */
package com.alrolix.android.envbook.http

class Services {

    abstract class Behavior<Result : Any> : WebService<BehaviorService, Result>(BehaviorService::class.java)

    abstract class Case<Result : Any> : WebService<CaseService, Result>(CaseService::class.java)

    abstract class Chemical<Result : Any> : WebService<ChemicalService, Result>(ChemicalService::class.java)

    abstract class Guide<Result : Any> : WebService<GuideService, Result>(GuideService::class.java)

    abstract class Law<Result : Any> : WebService<LawService, Result>(LawService::class.java)

    abstract class Standard<Result : Any> : WebService<StandardService, Result>(StandardService::class.java)

    abstract class Search<Result : Any> : WebService<SearchService, Result>(SearchService::class.java)

    /**
     * The attachment service returns a raw ResponseBody, so this base is paired with that type.
     */
    abstract class Attachment<Result : Any> : WebService<AttachmentService, Result>(AttachmentService::class.java)

    abstract class Home<Result : Any> : WebService<HomeService, Result>(HomeService::class.java)

    abstract class GlobalConfig<Result : Any> : WebService<GlobalConfigService, Result>(GlobalConfigService::class.java)
}
