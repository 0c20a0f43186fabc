package com.pribetix.platform.gateway.responses

/** The TV product catalogues' answer (ProductCatalogueApi); no built code reads its fields yet. */
class TvProductCatalogResponse
