package cn.ralvovex.arrrt.entity;

import cn.ralvovex.arrrt.entity.dto.ImageOpusDto;

import java.util.ArrayList;

/**
 * Answer of the month query: all artworks of one month, unpaged.
 */
public class ResultMonthBody extends ResultBody<ArrayList<ImageOpusDto>> {
}
