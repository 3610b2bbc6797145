/*
 * Describes one language by a culture string of the form xx-YY and a display name. The constructor
 * checks that the format matches and that the JVM offers the locale. Equality and hash code use
 * the culture string ignoring case, so the mutable default flag plays no part in them. Sorting
 * uses a caller-set Serializable comparator if there is one, otherwise a collator-based comparator
 * for the locale, created on first use.
 */
package com.belnonex.intarfrm.helpers.commons.langs;

import com.belnonex.intarfrm.helpers.commons.exceptions.InvalidOperationException;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.io.Serializable;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * LanguageInfo.
 */
public class LanguageInfo implements Serializable{

  private static final long serialVersionUID = 1L;
  /**
   * Language.
   */
  private final Locale language;
  /**
   * Locale String.
   */
  private final String cultureString;
  /**
   * LanguageName.
   */
  private final String languageName;
  /**
   * Default Or not.
   */
  private boolean isDefault;

  /**
   * regular localeString.
   */
  private final String regex = "^[a-z]{2}-[A-Z]{2}$" ;

  /**
   * Comparator set.
   */
  private Comparator<Object> sortComparator;
  
  /**
   * Default Comparator.
   */
  private transient Comparator<Object> defaultComparator;

  /*
   * Getter/Setters
   */
  public Comparator<Object> getSortComparator() {
      // Passing null to setSortComparator brings this back to the default comparator.
      return sortComparator != null ? sortComparator : getDefaultComparator();
  }
  
  private Comparator<Object> getDefaultComparator() {
      if(defaultComparator == null){
          // defaultComparator is transient, so after deserialization it is null and gets rebuilt
          // here from the locale.
          defaultComparator = new LocaleComparator(Collator.getInstance(language));
      }
      return defaultComparator;
  }
  
  public void setSortComparator(Comparator<Object> sortComparator) {
    // The custom comparator is a serialized field, so non-serializable ones are rejected up front;
    // null is allowed.
    if( sortComparator != null && !(sortComparator instanceof Serializable)){
        throw new InvalidOperationException("This Comparator must implement Serializable.");
    }
    this.sortComparator = sortComparator;
  }

  public String getCultureString() {
    return cultureString;
  }

  public String getLanguageName() {
    return languageName;
  }

  public Locale getLanguage(){
      return language;
  }

  public boolean isDefault(){
    return isDefault;
  }

  public void setDefault(boolean blValue){
    isDefault = blValue;
  }

  public LanguageInfo(String cultureValue, String langName){
      ArgumentValidator.checkStringNullOrEmpty(cultureValue, "culturevalue");
      ArgumentValidator.checkStringNullOrEmpty(langName, "langName");
      // The regex needs two lower-case letters, a hyphen and two upper-case letters: ja-JP passes,
      // while ja_JP or JA-jp throw LanguageException.
      if (Pattern.matches(regex, cultureValue)) {
        isDefault = false;
        cultureString = cultureValue;
        languageName = langName;
        // Example: ja-JP splits into [ja, JP], giving Locale("ja", "JP").
        final String[] values = cultureString.split("-");
        this.language = new Locale(values[0],values[1]);

        // Verify Locale
        boolean found = false;
        // A well-formed pair is still rejected when no available locale equals it.
        for(Locale lc : Locale.getAvailableLocales()){
            if(lc.equals(this.language)){
                found = true;
                break;
            }
        }
        if(!found){
            throw new LanguageException(String.format(LanguageMessages.LM0001, cultureString));
        }
      }else{
          throw new LanguageException(String.format(LanguageMessages.LM0001, this.regex));
      }
  }
  /*
   * (非 Javadoc)
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString(){
    StringBuilder sb = new StringBuilder();
    sb.append("CultureValue=[").append(cultureString).append("] ");
    sb.append("LangName=[").append(languageName).append("] \r\n");
    return sb.toString();
  }
  
  /*
   * (非 Javadoc)
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode() {
    // Upper-casing mirrors equals, so equal objects get equal hash codes.
    return this.cultureString.toUpperCase().hashCode();
  }
  /*
   * (非 Javadoc)
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(Object target) {
    try{
      if(target == null){
        return false;
      }
      // A target of another type fails this cast, and the catch turns the ClassCastException into
      // false.
      final LanguageInfo comp = (LanguageInfo) target;
      return this.cultureString.toUpperCase().equals(comp.cultureString.toUpperCase());
    }catch(Exception ex){
      return false;
    }
  }
}
