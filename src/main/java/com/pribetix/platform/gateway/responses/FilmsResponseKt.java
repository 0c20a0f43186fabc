package com.pribetix.platform.gateway.responses;

import com.pribetix.domain.entity.GenrePremier;
import com.pribetix.domain.entity.VideoPremier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

@Metadata(bv = {1, 0, 3}, d1 = {"\0 \n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\u001a\n\u0010\u0000\u001a\u00020\u0001*\u00020\u0002\u001a\u0010\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00010\u0004*\u00020\u0005\u001a\n\u0010\u0006\u001a\u00020\u0007*\u00020\b¨\u0006\t"}, d2 = {"mapToGenreEntity", "Lcom/pribetix/domain/entity/GenrePremier;", "Lcom/pribetix/platform/gateway/responses/Genre;", "mapToListOfGenreEntity", "", "Lcom/pribetix/platform/gateway/responses/GenreResponse;", "mapToVideoPremierEntity", "Lcom/pribetix/domain/entity/VideoPremier;", "Lcom/pribetix/platform/gateway/responses/Film;", "platform_release"}, k = 2, mv = {1, 1, 15})
public final class FilmsResponseKt {
    public static final List<GenrePremier> mapToListOfGenreEntity(GenreResponse $this$mapToListOfGenreEntity) {
        Intrinsics.checkParameterIsNotNull($this$mapToListOfGenreEntity, "$this$mapToListOfGenreEntity");
        Iterable $this$map$iv = $this$mapToListOfGenreEntity.getGenres();
        Collection destination$iv$iv = new ArrayList(CollectionsKt.collectionSizeOrDefault($this$map$iv, 10));
        for (Object item$iv$iv : $this$map$iv) {
            Genre it = (Genre) item$iv$iv;
            destination$iv$iv.add(mapToGenreEntity(it));
        }
        return (List) destination$iv$iv;
    }

    public static final GenrePremier mapToGenreEntity(Genre $this$mapToGenreEntity) {
        Intrinsics.checkParameterIsNotNull($this$mapToGenreEntity, "$this$mapToGenreEntity");
        long id = $this$mapToGenreEntity.getId();
        String name = $this$mapToGenreEntity.getName();
        String displayName = $this$mapToGenreEntity.getDisplayName();
        Iterable films = $this$mapToGenreEntity.getFilms();
        ArrayList<VideoPremier> videos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(films, 10));
        for (Film film : (Iterable<Film>) films) {
            videos.add(mapToVideoPremierEntity(film));
        }
        return new GenrePremier(id, name, displayName, videos);
    }

    public static final VideoPremier mapToVideoPremierEntity(Film $this$mapToVideoPremierEntity) {
        Intrinsics.checkParameterIsNotNull($this$mapToVideoPremierEntity, "$this$mapToVideoPremierEntity");
        return new VideoPremier($this$mapToVideoPremierEntity.getId(), $this$mapToVideoPremierEntity.getTitle(), $this$mapToVideoPremierEntity.getDescription(), $this$mapToVideoPremierEntity.getImage());
    }
}
