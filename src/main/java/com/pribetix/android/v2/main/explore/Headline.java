package com.pribetix.android.v2.main.explore;

/** A headline of the explore page: its title, image and link. */
public class Headline {
  public final String title;
  public final String image;
  public final String link;

  public Headline(String title, String image, String link) {
    this.title = title;
    this.image = image;
    this.link = link;
  }
}
