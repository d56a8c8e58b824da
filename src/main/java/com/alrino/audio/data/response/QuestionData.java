/*
 * Holds one question-and-answer entry: id, question, answer, content, sort key, rand value, add
 * date, language and page reference, all strings. It is the element type of
 * QuestionListResponse.QuestionListData's list. Only the default constructor exists, so every
 * field stays null until a setter assigns it.
 */
package com.alrino.audio.data.response;

public class QuestionData {
  private String addDate;
  private String answer;
  private String content;
  private String id;
  private String lang;
  private String question;
  private String questionPage;
  private String rand;
  /**
   * Held as a string, so ordering entries by it compares text: "10" comes before "2" unless parsed
   * first.
   */
  private String sort;

  public String getAddDate() {
    return this.addDate;
  }

  public String getAnswer() {
    return this.answer;
  }

  public String getContent() {
    return this.content;
  }

  public String getId() {
    return this.id;
  }

  public String getLang() {
    return this.lang;
  }

  public String getQuestion() {
    return this.question;
  }

  public String getQuestionPage() {
    return this.questionPage;
  }

  public String getRand() {
    return this.rand;
  }

  public String getSort() {
    return this.sort;
  }

  public void setAddDate(String addDate) {
    this.addDate = addDate;
  }

  public void setAnswer(String answer) {
    this.answer = answer;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setLang(String lang) {
    this.lang = lang;
  }

  public void setQuestion(String question) {
    this.question = question;
  }

  public void setQuestionPage(String questionPage) {
    this.questionPage = questionPage;
  }

  public void setRand(String rand) {
    this.rand = rand;
  }

  public void setSort(String sort) {
    this.sort = sort;
  }

  /**
   * Prints id, question, answer, sort, rand, addDate, lang and questionPage, each quoted; content
   * is not part of the output, so two entries differing only in content print alike.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("QuestionData{id='");
    builder.append(this.id);
    builder.append('\'');
    builder.append(", question='");
    builder.append(this.question);
    builder.append('\'');
    builder.append(", answer='");
    builder.append(this.answer);
    builder.append('\'');
    builder.append(", sort='");
    builder.append(this.sort);
    builder.append('\'');
    builder.append(", rand='");
    builder.append(this.rand);
    builder.append('\'');
    builder.append(", addDate='");
    builder.append(this.addDate);
    builder.append('\'');
    builder.append(", lang='");
    builder.append(this.lang);
    builder.append('\'');
    builder.append(", questionPage='");
    builder.append(this.questionPage);
    builder.append('\'');
    builder.append('}');
    return builder.toString();
  }
}
