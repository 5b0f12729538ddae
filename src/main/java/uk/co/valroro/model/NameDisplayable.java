package uk.co.valroro.model;

import kotlin.Metadata;

@Metadata(d1 = "\0\u000e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u00012\u00020\u0002\u00a8\u0006\u0003", d2 = {"Luk/co/valroro/model/NameDisplayable;", "Luk/co/valroro/model/IdName;", "Luk/co/valroro/model/Displayable;", "app_discipleRelease"})
public interface NameDisplayable extends Displayable, IdName {
}
