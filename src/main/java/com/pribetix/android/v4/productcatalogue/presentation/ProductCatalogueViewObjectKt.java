package com.pribetix.android.v4.productcatalogue.presentation;

import com.pribetix.domain.entity.Product;
import com.pribetix.domain.entity.ProductContent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000\u0010\n\u0000\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\u001a\u0016\u0010\u0000\u001a\b\u0012\u0004\u0012\u00020\u00020\u0001*\b\u0012\u0004\u0012\u00020\u00030\u0001\u00a8\u0006\u0004"}, d2 = {"convertToViewObject", "", "Lcom/pribetix/android/v4/productcatalogue/presentation/ProductCatalogueViewObject$ProductViewObject;", "Lcom/pribetix/domain/entity/Product;", "app_productionRelease"}, k = 2, mv = {1, 1, 15})
public final class ProductCatalogueViewObjectKt {
    
    @org.jetbrains.annotations.NotNull()
    public static final List<ProductCatalogueViewObject.ProductViewObject> convertToViewObject(@org.jetbrains.annotations.NotNull()
    List<Product> $this$convertToViewObject) {
        ArrayList<ProductCatalogueViewObject.ProductViewObject> list =
                new ArrayList<>(CollectionsKt.collectionSizeOrDefault($this$convertToViewObject, 10));
        for (Product product : $this$convertToViewObject) {
            List<ProductContent> contents = product.getContents();
            ArrayList<ProductCatalogueViewObject.ProductContentViewObject> contentViewObjects =
                    new ArrayList<>(CollectionsKt.collectionSizeOrDefault(contents, 10));
            for (ProductContent content : contents) {
                contentViewObjects.add(new ProductCatalogueViewObject.ProductContentViewObject(
                        content.getTitle(), content.getSubtitle(), content.getId(), content.getDetail()));
            }
            list.add(new ProductCatalogueViewObject.ProductViewObject(product.getId(), product.getName(), contentViewObjects));
        }
        return list;
    }
}
